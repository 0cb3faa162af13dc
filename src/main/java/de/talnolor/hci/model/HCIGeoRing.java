package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import haf.DefaultValue;

/**
 * A grid that consists of two circular rings with different radiuses (minDist, maxDist) around a center point (here cCrd).
 *
 */
public class HCIGeoRing {
    @Expose
    private HCICoord cCrd;
    @Expose
    private Integer maxDist;
    /**
     * Starts at 0, so a ring without an explicit inner radius is a full disc up to maxDist.
     */
    @Expose
    @DefaultValue("0")
    private Integer minDist = 0;

    public HCICoord getCCrd() {
        return cCrd;
    }

    public Integer getMaxDist() {
        return maxDist;
    }

    public Integer getMinDist() {
        return minDist;
    }

    public void setCCrd(@NonNull HCICoord cCrd) {
        this.cCrd = cCrd;
    }

    public void setMaxDist(@NonNull Integer maxDist) {
        this.maxDist = maxDist;
    }

    /**
     * Accepts null, which replaces the default 0.
     */
    public void setMinDist(Integer minDist) {
        this.minDist = minDist;
    }
}
