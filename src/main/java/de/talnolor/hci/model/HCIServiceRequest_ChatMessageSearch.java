/*
 * Request body holding journey and location filter lists, an optional geo rectangle, user ids uId
 * and rcvUId, a role rcvRole, and date, time and period fields. The lists and the fields with
 * @DefaultValue are pre-initialised, so they are not null on a fresh object.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_ChatMessageSearch extends HCIServiceRequest {

    @Expose
    private String date;
    /**
     * The lists start empty rather than null; the setters store the caller's list itself, so later
     * changes to it show up in this request, and passing null makes the getter return null.
     */
    @Expose
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();
    @Expose
    private List<HCILocationFilter> locFltrL = new ArrayList<>();
    @Expose
    @DefaultValue("-1")
    private Integer period = -1;
    @Expose
    @DefaultValue("U")
    private HCIUserRole rcvRole = HCIUserRole.U;
    @Expose
    private String rcvUId;
    @Expose
    private HCIGeoRect rect;
    @Expose
    private String time;
    @Expose
    private String uId;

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

    public HCIUserRole getRcvRole() {
        return rcvRole;
    }

    @Nullable
    public String getRcvUId() {
        return rcvUId;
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

    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }

    public void setLocFltrL(List<HCILocationFilter> locFltrL) {
        this.locFltrL = locFltrL;
    }

    public void setPeriod(Integer period) {
        this.period = period;
    }

    public void setRcvRole(HCIUserRole rcvRole) {
        this.rcvRole = rcvRole;
    }

    public void setRcvUId(String rcvUId) {
        this.rcvUId = rcvUId;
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
