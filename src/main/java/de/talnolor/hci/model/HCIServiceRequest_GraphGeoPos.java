/*
 * Carries a graph query by position: a geographic ring and a flag for returning affected polygons,
 * each with a plain getter and setter.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

public class HCIServiceRequest_GraphGeoPos extends HCIServiceRequest {

    /**
     * Starts false, matching its DefaultValue.
     */
    @Expose
    @DefaultValue("false")
    private Boolean getAffPoly = false;

    public Boolean getGetAffPoly() {
        return getAffPoly;
    }

    public void setGetAffPoly(Boolean getAffPoly) {
        this.getAffPoly = getAffPoly;
    }

    /**
     * This field stays null until setRing runs, despite the NonNull setter and the unmarked
     * getter.
     */
    @Expose
    private HCIGeoRing ring;

    public HCIGeoRing getRing() {
        return ring;
    }

    public void setRing(@NonNull HCIGeoRing ring) {
        this.ring = ring;
    }
}
