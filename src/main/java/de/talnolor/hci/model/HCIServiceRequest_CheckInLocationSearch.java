package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Request model for a check-in location search. Only fields marked with Expose are part of the
 * request; the DefaultValue values match the field initialisers.
 */
public class HCIServiceRequest_CheckInLocationSearch extends HCIServiceRequest {

    /**
     * Starts as true, matching its DefaultValue, so a new request searches for check-in unless set
     * otherwise.
     */
    @Expose
    @DefaultValue("true")
    private Boolean checkIn = true;

    public Boolean getCheckIn() {
        return checkIn;
    }

    public void setCheckIn(Boolean checkIn) {
        this.checkIn = checkIn;
    }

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
     * Starts as an empty list rather than null, so callers can add filters through the getter
     * without creating the list first.
     */
    @Expose
    private List<HCILocationFilter> locFltrL = new ArrayList<>();

    public List<HCILocationFilter> getLocFltrL() {
        return locFltrL;
    }

    public void setLocFltrL(List<HCILocationFilter> locFltrL) {
        this.locFltrL = locFltrL;
    }

    /**
     * Starts at -1, matching its DefaultValue; a caller that never sets it sends that value.
     */
    @Expose
    @DefaultValue("-1")
    private Integer period = -1;

    public Integer getPeriod() {
        return period;
    }

    public void setPeriod(Integer period) {
        this.period = period;
    }

    @Expose
    private HCIGeoRect rect;

    @Nullable
    public HCIGeoRect getRect() {
        return rect;
    }

    public void setRect(HCIGeoRect rect) {
        this.rect = rect;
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

    @Expose
    private String uId;

    @Nullable
    public String getUId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }
}
