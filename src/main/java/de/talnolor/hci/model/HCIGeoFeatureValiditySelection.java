/*
 * Carries a validity filter for geographic features as Gson-mapped fields: a date string, a time
 * string and a date-time interval, each nullable and set independently.
 */
package de.talnolor.hci.model;

import talnolor.HCIDateTimeInterval;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIGeoFeatureValiditySelection {
    /**
     * Date and time are kept as raw strings; their format is neither parsed nor checked in this
     * class.
     */
    @Expose
    private String validDate;
    @Expose
    private String validTime;
    @Expose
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
