/*
 * Checks the text a field writes for its state and the Base85 encoding behind it: a preset writes
 * its number negated, a playable field writes its marks encoded, and Base85 treats zero and
 * negative int and long values as unsigned.
 */
package ch.tkl.sudoku.model;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class FieldStateTest {

    @Test
    void presetWritesNegatedNumberAndPlayableFieldItsMarksInBase85() {
        assertEquals("-5", state(new DefaultField(0, 0, FieldType.PRESET, 5)));
        DefaultField f = new DefaultField(0, 0);
        f.changeValue(1, true);
        f.changeValue(3, true);
        assertEquals("+", state(f));
    }

    @Test
    void base85EncodesZeroAndNegativeValuesAsUnsigned() {
        assertEquals("!", Base85.encode(0));
        assertEquals("s8W-!", Base85.encode(-1));
        assertEquals("pW[#knfs9!", Base85.encode(-1L));
    }

    private static String state(Field f) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        f.writeState(new PrintStream(out, true));
        return out.toString();
    }

}
