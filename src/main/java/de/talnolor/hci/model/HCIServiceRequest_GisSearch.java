/*
 * Carries a GIS search around a reference location: date and time, a list of routing
 * preselections, a preselection strategy and a flag for snapping coordinates. Each Expose-marked
 * field has a plain getter and setter with no checks.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_GisSearch extends HCIServiceRequest {

    @Expose
    private String date;

    @Nullable
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * This list starts out empty, and its setter is marked NonNull, so a replacement is expected
     * to be a list, possibly an empty one.
     */
    @Expose
    private List<HCIRoutingPreselection> preselectionL = new ArrayList<>();

    public List<HCIRoutingPreselection> getPreselectionL() {
        return preselectionL;
    }

    public void setPreselectionL(@NonNull List<HCIRoutingPreselection> preselectionL) {
        this.preselectionL = preselectionL;
    }

    /**
     * This field has no initialiser, so getRefLoc returns null on a new instance even though it is
     * not marked Nullable. strategy behaves the same way.
     */
    @Expose
    private HCILocation refLoc;

    public HCILocation getRefLoc() {
        return refLoc;
    }

    public void setRefLoc(@NonNull HCILocation refLoc) {
        this.refLoc = refLoc;
    }

    /**
     * Starts true, matching its DefaultValue.
     */
    @Expose
    @DefaultValue("true")
    private Boolean snapCoordinates = true;

    public Boolean getSnapCoordinates() {
        return snapCoordinates;
    }

    public void setSnapCoordinates(Boolean snapCoordinates) {
        this.snapCoordinates = snapCoordinates;
    }

    @Expose
    private HCILocPreselectionStrategy strategy;

    public HCILocPreselectionStrategy getStrategy() {
        return strategy;
    }

    public void setStrategy(@NonNull HCILocPreselectionStrategy strategy) {
        this.strategy = strategy;
    }

    @Expose
    private String time;

    @Nullable
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
