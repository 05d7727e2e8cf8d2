package ch.tkl.sudoku.model;

import java.util.BitSet;

/**
 * A Validator handles the validation of a single row, column or block of fields.
 */
public class Validator {
    private Field[] fields;

    /**
     * Create a new validator
     * @param fields the fields that shall be validated
     */
    public Validator(Field[] fields) {
        this.fields = fields;
    }

    /**
    * Validate the collection of Fields
     * @param s will be set by this method indicating which state the fields are in
    */
    public void validate(Status s) {
        // Indexed by value, so values must lie between 0 and fields.length.
        Field[] byNum = new Field[fields.length+1];
        BitSet check = new BitSet();
        for (int i = 0; i < fields.length; i++) {
            Field f = fields[i];
            int val = f.getNumber();
            if (val > 0) {
                // Later occurrences of a repeated value are flagged here, and the first occurrence
                // is flagged through byNum. Every field holding a duplicate therefore ends up
                // marked.
                if (check.get(val)) {
                    f.setErrorFlag();
                    s.setErrorFlag();
                }
                if (byNum[val]!= null) {
                    byNum[val].setErrorFlag();
                } else {
                    byNum[val] = f;
                }
            } else if (val == 0){
                // Only 0 counts as an empty field.
                s.setUnresolvedFlag();
            }
            check.set(val);
        }
    }
}
