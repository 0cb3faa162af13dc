package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Location request for an area: rectangle or ring, an optional centre, a name query and filters,
 * returning at most maxLoc results.
 */
public class HCIServiceRequest_LocGeoPos extends HCIServiceRequest {

    @Expose
    private HCIGeoRect rect;

    @Expose
    private HCIGeoRing ring;

    @Expose
    private String date;

    @Expose
    private String time;

    @Expose
    private HCICoord centerCrd;

    @Expose
    private String query;

    @Expose
    private List<HCILocationFilter> locFltrL = new ArrayList<>();

    @Expose
    @DefaultValue("1000")
    private Integer maxLoc;

    @Expose
    @DefaultValue("-1")
    private Integer period;

    @Expose
    @DefaultValue("-1")
    private Integer zoom;

    /**
     * Return the points of interest (POI) in the given area.
     */
    @Expose
    @DefaultValue("true")
    private Boolean getPOIs;

    /**
     * Return the public transport stops in the given area.
     */
    @Expose
    @DefaultValue("true")
    private Boolean getStops;

    /**
     * maxLoc becomes 1000, stops and POIs are both requested, and period and zoom become -1,
     * matching the declared defaults.
     */
    public HCIServiceRequest_LocGeoPos() {
        this.maxLoc = 1000;
        // The chained assignment sets getPOIs first and then getStops to the same true value.
        this.getStops = getPOIs = true;
        this.period = -1;
        this.zoom = -1;
    }

    @Nullable
    public HCICoord getCenterCrd() {
        return centerCrd;
    }

    @Nullable
    public String getDate() {
        return date;
    }

    public Boolean getGetPOIs() {
        return getPOIs;
    }

    public Boolean getGetStops() {
        return getStops;
    }

    public List<HCILocationFilter> getLocFltrL() {
        return locFltrL;
    }

    /**
     * 1000 unless changed; the value is not bounded here.
     */
    public Integer getMaxLoc() {
        return maxLoc;
    }

    public Integer getPeriod() {
        return period;
    }

    /**
     * Null when no name filter is wanted.
     */
    @Nullable
    public String getQuery() {
        return query;
    }

    @Nullable
    public HCIGeoRect getRect() {
        return rect;
    }

    @Nullable
    public HCIGeoRing getRing() {
        return ring;
    }

    @Nullable
    public String getTime() {
        return time;
    }

    /**
     * -1 includes all levels; for example, 3 keeps levels 3 down to 1.
     */
    public Integer getZoom() {
        return zoom;
    }

    /**
     * Null is allowed, and the getter is nullable.
     */
    public void setCenterCrd(HCICoord centerCrd) {
        this.centerCrd = centerCrd;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Return the points of interest (POI) in the given area.
     */
    public void setGetPOIs(Boolean getPOIs) {
        this.getPOIs = getPOIs;
    }

    /**
     * Return the public transport stops in the given area.
     */
    public void setGetStops(Boolean getStops) {
        this.getStops = getStops;
    }

    public void setLocFltrL(List<HCILocationFilter> locFltrL) {
        this.locFltrL = locFltrL;
    }

    /**
     * No check for zero or negative values is made.
     */
    public void setMaxLoc(Integer maxLoc) {
        this.maxLoc = maxLoc;
    }

    public void setPeriod(Integer period) {
        this.period = period;
    }

    /**
     * Optional search name of the locations to be returned.
     */
    public void setQuery(String query) {
        this.query = query;
    }

    public void setRect(HCIGeoRect rect) {
        this.rect = rect;
    }

    public void setRing(HCIGeoRing ring) {
        this.ring = ring;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Optional.
     * Lowest level to be displayed in the given area. Locations with lower level
     * will not be displayed.
     * Examples: zoom = 1: only highest level; zoom = 3: level 3 up to 1; zoom = -1:
     * include all levels.
     *
     * @param zoom The lowest level of locations
     */
    public void setZoom(Integer zoom) {
        this.zoom = zoom;
    }

}
