/*
 * Mutable wrapper around one boolean conflict flag, set by the constructor or setConflict.
 */
package com.talrera.bean;

public class ConflictInfo {
    private boolean isConflict;

    public ConflictInfo(boolean isConflict) {
        this.isConflict = isConflict;
    }

    public boolean isConflict() {
        return isConflict;
    }

    public void setConflict(boolean conflict) {
        isConflict = conflict;
    }
}
