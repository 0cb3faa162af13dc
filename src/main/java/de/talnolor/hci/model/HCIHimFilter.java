package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

/**
 * A filter of a service message search: what it filters by, how, and the value.
 */
public class HCIHimFilter {
    @Expose
    private HCIHimFilterType type;

    @Expose
    private HCIHimFilterMode mode;

    @Expose
    private String value;

    public HCIHimFilterType getType() {
        return type;
    }

    public void setType(HCIHimFilterType type) {
        this.type = type;
    }

    public HCIHimFilterMode getMode() {
        return mode;
    }

    public void setMode(HCIHimFilterMode mode) {
        this.mode = mode;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
