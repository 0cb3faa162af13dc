package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.HciDefault;
import haf.HciField;

import java.util.ArrayList;
import java.util.List;

/**
 * Request model for a check-in location search. Only fields marked with HciField are part of the
 * request; the HciDefault values match the field initialisers.
 */
public class HCIServiceRequest_CheckInLocationSearch extends HCIServiceRequest {

    /**
     * Starts as true, matching its HciDefault, so a new request searches for check-in unless set
     * otherwise.
     */
    @HciField
    @HciDefault("true")
    private Boolean checkIn = true;

    public Boolean getCheckIn() {
        return checkIn;
    }

    public void setCheckIn(Boolean checkIn) {
        this.checkIn = checkIn;
    }

    @HciField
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
    @HciField
    private List<HCILocationFilter> locFltrL = new ArrayList<>();

    public List<HCILocationFilter> getLocFltrL() {
        return locFltrL;
    }

    public void setLocFltrL(List<HCILocationFilter> locFltrL) {
        this.locFltrL = locFltrL;
    }

    /**
     * Starts at -1, matching its HciDefault; a caller that never sets it sends that value.
     */
    @HciField
    @HciDefault("-1")
    private Integer period = -1;

    public Integer getPeriod() {
        return period;
    }

    public void setPeriod(Integer period) {
        this.period = period;
    }

    @HciField
    private HCIGeoRect rect;

    @Nullable
    public HCIGeoRect getRect() {
        return rect;
    }

    public void setRect(HCIGeoRect rect) {
        this.rect = rect;
    }

    @HciField
    private String time;

    @Nullable
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @HciField
    private String uId;

    @Nullable
    public String getUId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }
}
