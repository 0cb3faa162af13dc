/*
 * Plain holder for one journey filter with four exposed fields. Each field is stored and returned
 * as given, with no checks or defaults, so a field that was never set stays null.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

/**
 * A journey filter of a request (jnyFltrL): what it filters by, how, the value and its index.
 */
public class HCIJourneyFilter {
    @Expose
    private HCIJourneyFilterType type;

    @Expose
    private HCIJourneyFilterMode mode;

    @Expose
    private String value;

    @Expose
    private Integer idx;

    public HCIJourneyFilterType getType() {
        return type;
    }

    public HCIJourneyFilterMode getMode() {
        return mode;
    }

    /**
     * Marked nullable because a filter may come without a value, so callers have to handle null.
     * idx below is marked the same way, while type and mode carry no such mark.
     */
    @Nullable
    public String getValue() {
        return value;
    }

    @Nullable
    public Integer getIdx() {
        return idx;
    }

    public void setType(HCIJourneyFilterType type) {
        this.type = type;
    }

    public void setMode(HCIJourneyFilterMode mode) {
        this.mode = mode;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setIdx(Integer idx) {
        this.idx = idx;
    }
}
