/*
 * Holds the parameters of a notification search, with its @Expose fields marked for Gson
 * serialization. The two filter lists start empty, and period and rcvRole start at -1 and
 * HCIUserRole.U, each matching its @DefaultValue annotation. The remaining six fields start null,
 * and their getters are marked @Nullable. Setters store their argument as given.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_NotificationSearch extends HCIServiceRequest {
    /**
     * date and time are plain strings set separately, and no format is enforced here.
     */
    @Expose private String date;
    @Expose private String event;
    @Expose private List<HCIJourneyFilter> jnyFltrL = new ArrayList();
    @Expose private List<HCILocationFilter> locFltrL = new ArrayList();
    /**
     * The -1 comes from the initializer, so getPeriod on a fresh instance yields -1, not null.
     * setPeriod(null) would make it null.
     */
    @DefaultValue("-1") @Expose private Integer period = -1;
    @DefaultValue("U") @Expose private HCIUserRole rcvRole = HCIUserRole.U;
    @Expose private String rcvUId;
    @Expose private HCIGeoRect rect;
    @Expose private String time;
    /**
     * uId and rcvUId are independent strings; setting one does not fill the other.
     */
    @Expose private String uId;

    @Nullable
    public String getDate() {
        return this.date;
    }

    @Nullable
    public String getEvent() {
        return this.event;
    }

    public List<HCIJourneyFilter> getJnyFltrL() {
        return this.jnyFltrL;
    }

    public List<HCILocationFilter> getLocFltrL() {
        return this.locFltrL;
    }

    public Integer getPeriod() {
        return this.period;
    }

    public HCIUserRole getRcvRole() {
        return this.rcvRole;
    }

    @Nullable
    public String getRcvUId() {
        return this.rcvUId;
    }

    @Nullable
    public HCIGeoRect getRect() {
        return this.rect;
    }

    @Nullable
    public String getTime() {
        return this.time;
    }

    @Nullable
    public String getUId() {
        return this.uId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEvent(String event) {
        this.event = event;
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
