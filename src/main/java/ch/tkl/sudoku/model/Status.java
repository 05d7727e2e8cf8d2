package ch.tkl.sudoku.model;

/**
 * Status is used to propagate status information from a Validator up to the PlayingArea
 *
 */
public class Status {
    /**
     * Flags are only ever set, never cleared; each validation starts from a fresh Status.
     */
    private boolean errorFlag = false;
    private boolean unresolvedFlag = false;

    /**
     * set error flag to indicate that an error has been found
     */
    public void setErrorFlag() {
        // An error also marks the status unresolved, so isResolved fails on either flag.
        this.errorFlag = true;
        this.unresolvedFlag = true;
    }

    /**
     * set unresolved flag to indicate that an unresolved field has been found
     */
    public void setUnresolvedFlag() {
        this.unresolvedFlag = true;
    }

    /**
    * @return the error flag
     */
    public boolean isErrorFlag() {
        return errorFlag;
    }

    /**
    * @return the unresolved flag
     */
    public boolean isUnresolvedFlag() {
        return unresolvedFlag;
    }
}
