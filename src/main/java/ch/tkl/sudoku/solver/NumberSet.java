package ch.tkl.sudoku.solver;

import java.util.Comparator;

/**
 * NumberSet holds a group of numbers. It is backed by the bits of an int.
 *
 */
public class NumberSet {
    /**
     * Bit n set means number n is in the set. Java masks shift counts to five bits, so numbers
     * above 31 wrap around.
     */
    final int numbers;

    private NumberSet(int numbers) {
        this.numbers = numbers;
    }

    /**
     * Create a NumberSet with the specified number set.
     *
     * @param numbers one or more numbers to fill into the number set
     * @return a new instance of NumberSet
     */
    public static NumberSet createSetFromNumbers(int... numbers) {
        int val = 0;
        for (int number : numbers) {
            // The check stops a repeated number from adding its bit twice and carrying into the
            // next bit. (3, 3) gives 8, not 16.
            int mask = (1 << number);
            if ((val & mask) == 0) {
                val += mask;
            }
        }
        return new NumberSet(val);
    }

    /**
     * @return a Comparator for NumberSets, comparing the bit-reversed contents so that sets
     *         containing smaller numbers come first
     */
    public static Comparator<NumberSet> createComparator() {
        return new Comparator<NumberSet>() {
            @Override
            public int compare(NumberSet ns1, NumberSet ns2) {
                // Reversing moves low numbers into high bits. For {1} and {2}, 2^29 - 2^30 is
                // negative, so {1} sorts first.
                return Integer.reverse(ns2.numbers) - Integer.reverse(ns1.numbers);
            }
        };
    }

    /**
     * Add number to the number set
     *
     * @param number The number to be added
     * @return a new NumberSet instance
     */
    public NumberSet add(int number) {
        return new NumberSet(numbers | (1 << number));
    }

    /**
     * Intersect this number set with other
     *
     * @param other the number set to be intersected
     * @return a new number set instance
     */
    public NumberSet intersect(NumberSet other) {
        return new NumberSet(numbers & other.numbers);
    }

    /**
     * Remove number from the set
     *
     * @param number the number to be removed
     * @return a new instance of NumberSet
     */
    public NumberSet remove(int number) {
        return new NumberSet(numbers & ~(1 << number));
    }

    /**
     * @return true if this NumberSet contains only one number
     */
    public boolean isSingleNumber() {
        // False for an empty set as well as for two or more numbers.
        if (Integer.bitCount(numbers) == 1) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same bit pattern as equals, so equal sets hash equally.
        return numbers;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof NumberSet) {
            NumberSet o = (NumberSet)obj;
            if (this.numbers == o.numbers) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer("NumberSet [");
        boolean comma = false;
        // Only numbers 1 to 9 are listed; others are left out of the text.
        for (int i = 1; i <= 9; i++) {
            if ((numbers & (1 << i)) > 0) {
                if (comma) {
                    sb.append(", ");
                }
                sb.append(i);
                comma = true;
            }
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * @return the lowest number in this number set
     */
    public int getNumber() {
        // Returns 32 for an empty set.
        return Integer.numberOfTrailingZeros(numbers);
    }

    /**
     * @param i a single value
     * @return true this number set contains the value i
     */
    public boolean contains(int i) {
        if ((numbers & (1 << i)) > 0) {
            return true;
        }
        return false;
    }

    public boolean contains(NumberSet ns) {
        // True when every number of ns is here; an empty ns is always contained.
        if ((numbers & ns.numbers) == ns.numbers) {
            return true;
        }
        return false;
    }

    /**
     * Remove the numbers from this number set that are set in alreadyFound.
     * @param alreadyFound the numbers to be removed
     * @return a new NumberSet instance
     */
    public NumberSet remove(NumberSet alreadyFound) {
        return new NumberSet(numbers & ~alreadyFound.numbers);
    }

    /**
    * @return the number of number in this set
    */
    public int countNumbers() {
       return Integer.bitCount(numbers);
    }

    /**
     * join the numbers of this number set and ns
     * @param ns the number set to join with
     * @return a new NumberSet containing the numbers of both number sets
     */
    public NumberSet join(NumberSet ns) {
        return new NumberSet(numbers | ns.numbers);
    }
}
