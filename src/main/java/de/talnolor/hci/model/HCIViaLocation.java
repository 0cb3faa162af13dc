/*
 * Data holder for a via location: an HCILocation, an Integer min starting at 0 and an HCIViaStatus
 * starting at EXR, each stored and returned without checks.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import haf.DefaultValue;

/**
 * Via location.
 */
public class HCIViaLocation {

    /**
     * No initializer, so getLoc returns null until Gson or setLoc sets it; the NonNull mark on
     * setLoc is not checked at runtime.
     */
    @Expose
    private HCILocation loc;

    @Expose
    @DefaultValue(value = "0")
    private Integer min = 0;

    @Expose
    @DefaultValue(value = "EXR")
    private HCIViaStatus stat = HCIViaStatus.EXR;

    /**
     * Via location.
     */
    public HCILocation getLoc() {
        return loc;
    }

    public Integer getMin() {
        return min;
    }

    public HCIViaStatus getStat() {
        return stat;
    }

    /**
     * Set the via location.
     */
    public void setLoc(@NonNull HCILocation loc) {
        this.loc = loc;
    }

    public void setMin(Integer min) {
        this.min = min;
    }

    public void setStat(HCIViaStatus stat) {
        this.stat = stat;
    }

}
