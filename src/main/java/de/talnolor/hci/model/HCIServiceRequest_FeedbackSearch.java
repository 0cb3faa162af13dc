/*
 * Carries the filters of a feedback search: date and time, journey and location filter lists, a
 * period, a receiver role and receiver id, a map rectangle, free text and a user id. All members
 * are getters and setters over Expose-marked fields with no validation, so any combination may be
 * set in any order.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Request model for searching feedback. Every field is optional; the defaults come from the field
 * initialisers and match the DefaultValue annotations.
 */
public class HCIServiceRequest_FeedbackSearch extends HCIServiceRequest {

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
     * This list starts out empty, not null, and getJnyFltrL returns that same list, so callers can
     * add filters to it directly. setJnyFltrL replaces the whole list and accepts null, which
     * drops the empty default.
     */
    @Expose
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();

    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }

    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }

    /**
     * This field follows the same pattern as jnyFltrL: it is an empty mutable list until the
     * setter replaces it.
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
     * Starts at -1, matching its DefaultValue.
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

    /**
     * Starts as HCIUserRole.U, matching its DefaultValue "U". The setter accepts null, which
     * replaces that default.
     */
    @Expose
    @DefaultValue("U")
    private HCIUserRole rcvRole = HCIUserRole.U;

    public HCIUserRole getRcvRole() {
        return rcvRole;
    }

    public void setRcvRole(HCIUserRole rcvRole) {
        this.rcvRole = rcvRole;
    }

    /**
     * rcvUId and uId are separate fields, and neither setter touches the other.
     */
    @Expose
    private String rcvUId;

    @Nullable
    public String getRcvUId() {
        return rcvUId;
    }

    public void setRcvUId(String rcvUId) {
        this.rcvUId = rcvUId;
    }

    /**
     * This optional rectangle stays null until setRect runs.
     */
    @Expose
    private HCIGeoRect rect;

    @Nullable
    public HCIGeoRect getRect() {
        return rect;
    }

    public void setRect(HCIGeoRect rect) {
        this.rect = rect;
    }

    /**
     * This field holds free search text, with no length or content checks here.
     */
    @Expose
    private String text;

    @Nullable
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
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
