package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.gb0;

/**
 * All three validity fields are optional strings or an interval, and every getter may return null.
 */
public class HCIGeoFeatureValiditySelection {
    /**
     * Kept as raw strings; no parsing or format check happens here.
     */
    @gb0
    private String validDate;
    @gb0
    private String validTime;
    @gb0
    private HCIDateTimeInterval validInterval;

    @Nullable
    public String getValidDate() {
        return validDate;
    }

    @Nullable
    public HCIDateTimeInterval getValidInterval() {
        return validInterval;
    }

    @Nullable
    public String getValidTime() {
        return validTime;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public void setValidInterval(HCIDateTimeInterval validInterval) {
        this.validInterval = validInterval;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }
}
