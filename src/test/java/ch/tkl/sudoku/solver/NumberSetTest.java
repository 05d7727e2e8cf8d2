/*
 * Checks that NumberSet operations hand back new sets and leave the receiver as it was, and how
 * its comparator orders sets.
 */
package ch.tkl.sudoku.solver;

import static ch.tkl.sudoku.solver.NumberSet.createSetFromNumbers;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class NumberSetTest {

    @Test
    void setOperationsGiveNewSetsAndLeaveTheOldOnes() {
        // The duplicate 3 collapses, so s holds two numbers, 3 and 5.
        NumberSet s = createSetFromNumbers(3, 3, 5);
        NumberSet t = createSetFromNumbers(5, 7);
        assertEquals(2, s.countNumbers());
        assertEquals(createSetFromNumbers(3).add(5), s);
        assertEquals(createSetFromNumbers(3), s.remove(5));
        assertEquals(createSetFromNumbers(3), s.remove(t));
        assertEquals(createSetFromNumbers(5), s.intersect(t));
        assertEquals(createSetFromNumbers(3, 5, 7), s.join(t));
        // Every set contains the empty set, and s does not contain t because 7 is missing.
        assertTrue(s.join(t).contains(t) && s.contains(createSetFromNumbers()));
        assertFalse(s.contains(t));
        assertTrue(s.contains(3));
        assertFalse(s.contains(4));
        assertTrue(s.remove(5).isSingleNumber());
        assertFalse(s.isSingleNumber());
        assertEquals(3, s.getNumber());
        // After all these calls s is still {3, 5}.
        assertEquals(createSetFromNumbers(3, 5), s);
    }

    @Test
    void comparatorPutsSetsWithSmallerNumbersFirst() {
        List<NumberSet> sets = new ArrayList<>(List.of(createSetFromNumbers(2), createSetFromNumbers(1),
                createSetFromNumbers(1, 2)));
        sets.sort(NumberSet.createComparator());
        // {1, 2} sorts ahead of {1}, and {1} ahead of {2}.
        assertEquals(List.of(createSetFromNumbers(1, 2), createSetFromNumbers(1), createSetFromNumbers(2)), sets);
    }

}
