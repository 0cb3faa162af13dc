/*
 * Holds the parameters of a rating search request as a Gson-exposed bean whose getters and setters
 * return and store references unchanged. The two filter lists start empty, and fullObjects and
 * period start at the values in their @DefaultValue annotations. Every other field, including rKey
 * and rect, stays null until set, as the @Nullable getters mark.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_RatingSearch extends HCIServiceRequest {
    @Expose
    private String date;
    @Expose
    @DefaultValue("false")
    private Boolean fullObjects = false;
    @Expose
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();
    @Expose
    private List<HCILocationFilter> locFltrL = new ArrayList<>();
    @Expose
    @DefaultValue("-1")
    private Integer period = -1;
    @Expose
    private HCIRatingKey rKey;
    @Expose
    private HCIGeoRect rect;
    @Expose
    private String time;
    @Expose
    private String uId;

    /**
     * The body is empty because every default comes from a field initializer, and those run before
     * this body.
     */
    public HCIServiceRequest_RatingSearch() {

    }

    @Nullable
    public String getDate() {
        return date;
    }

    public Boolean getFullObjects() {
        return fullObjects;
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
    public HCIRatingKey getRKey() {
        return rKey;
    }

    @Nullable
    public HCIGeoRect getRect() {
        return rect;
    }

    @Nullable
    public String getTime() {
        return time;
    }

    @Nullable
    public String getUId() {
        return uId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFullObjects(Boolean fullObjects) {
        this.fullObjects = fullObjects;
    }

    /**
     * Stores the list by reference, so later changes the caller makes to it show up in this
     * request.
     */
    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }

    public void setLocFltrL(List<HCILocationFilter> locFltrL) {
        this.locFltrL = locFltrL;
    }

    public void setPeriod(Integer period) {
        this.period = period;
    }

    public void setRKey(HCIRatingKey rKey) {
        this.rKey = rKey;
    }

    public void setRect(HCIGeoRect rect) {
        this.rect = rect;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }
}
