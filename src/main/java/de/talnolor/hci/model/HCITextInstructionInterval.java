/*
 * Ties a start and end index pair to a text instruction referenced by textInstructionX; the
 * setters mark all three NonNull, but each field starts as null.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;

public class HCITextInstructionInterval {

    @Expose
    private Integer endIndex;

    @Expose
    private Integer startIndex;

    @Expose
    private Integer textInstructionX;

    /**
     * Returns a boxed Integer, so unboxing it before it is set throws NullPointerException.
     */
    public Integer getEndIndex() {
        return endIndex;
    }

    public Integer getStartIndex() {
        return startIndex;
    }

    public Integer getTextInstructionX() {
        return textInstructionX;
    }

    public void setEndIndex(@NonNull Integer endIndex) {
        this.endIndex = endIndex;
    }

    public void setStartIndex(@NonNull Integer startIndex) {
        this.startIndex = startIndex;
    }

    public void setTextInstructionX(@NonNull Integer textInstructionX) {
        this.textInstructionX = textInstructionX;
    }

}
