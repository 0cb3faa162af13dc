/*
 * Describes a line-position request: an optional area as a rectangle or ring, an optional date and
 * time, journey and location filter lists, and the boxed integers period and zoom. The lists start
 * empty and the area, date and time start null. The constructor sets period and zoom to -1, the
 * values their @DefaultValue annotations name. The accessors only read or replace one field each.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_LineGeoPos extends HCIServiceRequest {

    @Expose
    private HCIGeoRect rect;

    @Expose
    private HCIGeoRing ring;

    @Expose
    private String date;

    @Expose
    private String time;

    @Expose
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();

    @Expose
    private List<HCILocationFilter> locFltrL = new ArrayList<>();

    @Expose
    @DefaultValue("-1")
    private Integer period;

    @Expose
    @DefaultValue("-1")
    private Integer zoom;

    /**
     * These two fields have no initializers, so without these assignments period and zoom would be
     * null, and unboxing getPeriod() or getZoom() would throw NullPointerException.
     */
    public HCIServiceRequest_LineGeoPos() {
        this.period = -1;
        this.zoom = -1;
    }

    @Nullable
    public String getDate() {
        return date;
    }

    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }

    public List<HCILocationFilter> getLocFltrL() {
        return locFltrL;
    }

    public Integer getPeriod() {
        return period;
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

    public Integer getZoom() {
        return zoom;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }

    public void setLocFltrL(List<HCILocationFilter> locFltrL) {
        this.locFltrL = locFltrL;
    }

    public void setPeriod(Integer period) {
        this.period = period;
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
     * @param zoom (optional)
     * Lowest level to be displayed in the given area. Lines with lower level
     * will not be displayed.
     */
    public void setZoom(Integer zoom) {
        // No range is checked here. The value stays -1 until this is called, and null may be
        // stored.
        this.zoom = zoom;
    }

}
