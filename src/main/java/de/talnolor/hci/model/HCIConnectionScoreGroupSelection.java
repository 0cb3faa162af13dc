package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

/**
 * Selection/ choice filter that combines filtering on the bump filter component with weighting on scoring components.
 * 
 */
public class HCIConnectionScoreGroupSelection {

    /**
     * Server-defined bit position, see getBitIdx; null when the element is absent, so callers must
     * check before using it as an index.
     */
    @Expose
    private Integer bitIdx;

    /**
     * Image reference as an index; null when no image is sent.
     */
    @Expose
    private Integer icoX;

    /**
     * User-visible name of the selection.
     * 
     */
    @Expose
    private String name;

    /**
     * The index of the selected bit in grpCnt or grpL[?].conScoreL.
     * 
     */
    @Nullable
    public Integer getBitIdx() {
        return this.bitIdx;
    }

    /**
     * Image reference.
     * 
     */
    @Nullable
    public Integer getIcoX() {
        return this.icoX;
    }

    /**
     * User-visible name of the selection.
     * 
     */
    @Nullable
    public String getName() {
        return this.name;
    }

    /**
     * The index of the selected bit in grpCnt or grpL[?].conScoreL.
     * 
     */
    public void setBitIdx(Integer value) {
        this.bitIdx = value;
    }

    /**
     * Image reference.
     * 
     */
    public void setIcoX(Integer value) {
        this.icoX = value;
    }

    /**
     * User-visible name of the selection.
     * 
     */
    public void setName(String value) {
        this.name = value;
    }
}
