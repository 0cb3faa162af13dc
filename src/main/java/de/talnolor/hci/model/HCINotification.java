/*
 * Gson bean for one notification. It holds free strings for date, event and time, ids in jid, lid,
 * rcvUId and uId, a role rcvRole that defaults to U, and an optional HCICoord uPos. Getters marked
 * @Nullable return null when the JSON omits the key, and uId is the only field whose setter
 * demands a value.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import haf.DefaultValue;

public class HCINotification {

    @Expose
    private String date;
    @Expose
    private String event;
    @Expose
    private String jid;
    @Expose
    private String lid;
    /**
     * The field initializer and the DefaultValue must name the same constant, or absent and freshly
     * built values would differ.
     */
    @Expose
    @DefaultValue("U")
    private HCIUserRole rcvRole = HCIUserRole.U;
    @Expose
    private String rcvUId;
    @Expose
    private String time;
    @Expose
    private String uId;
    @Expose
    private HCICoord uPos;

    @Nullable
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Nullable
    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    @Nullable
    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    @Nullable
    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public HCIUserRole getRcvRole() {
        return rcvRole;
    }

    public void setRcvRole(HCIUserRole rcvRole) {
        this.rcvRole = rcvRole;
    }

    @Nullable
    public String getRcvUId() {
        return rcvUId;
    }

    public void setRcvUId(String rcvUId) {
        this.rcvUId = rcvUId;
    }

    @Nullable
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUId() {
        return uId;
    }

    public void setUId(@NonNull String uId) {
        this.uId = uId;
    }

    @Nullable
    public HCICoord getUPos() {
        return uPos;
    }

    public void setUPos(HCICoord uPos) {
        this.uPos = uPos;
    }

}
