/*
 * Represents one chat message for Gson, with a required date, time, text and sender id, plus
 * optional message ids, receiver details and sender position. The required fields have no
 * initializer, so they stay null until deserialized or set, even though their setters are marked
 * @NonNull and their getters carry no @Nullable. Only rcvRole has a default.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

public class HCIChatMessage {

    /**
     * Required attribute.
     */
    @Expose
    private String date;
    @Expose
    private String jid;
    /**
     * Optional attribute.
     */
    @Expose
    private String lid;
    /**
     * Optional attribute.
     */
    @Expose
    @DefaultValue("U")
    private HCIUserRole rcvRole = HCIUserRole.U;
    @Expose
    private String rcvUId;
    /**
     * Required attribute.
     */
    @Expose
    private String text;
    /**
     * Required attribute.
     */
    @Expose
    private String time;
    /**
     * Required attribute.
     */
    @Expose
    private String uId;
    /**
     * Optional sender coordinate that stays null when absent.
     */
    @Expose
    private HCICoord uPos;

    public String getDate() {
        return date;
    }

    @Nullable
    public String getJid() {
        return jid;
    }

    @Nullable
    public String getLid() {
        return lid;
    }

    public HCIUserRole getRcvRole() {
        return rcvRole;
    }

    @Nullable
    public String getRcvUId() {
        return rcvUId;
    }

    public String getText() {
        return text;
    }

    public String getTime() {
        return time;
    }

    public String getUId() {
        return uId;
    }

    @Nullable
    public HCICoord getUPos() {
        return uPos;
    }

    /**
     * Required and valid attribute.
     */
    public void setDate(@NonNull final String date) {
        this.date = date;
    }

    public void setJid(final String jid) {
        this.jid = jid;
    }

    public void setLid(final String lid) {
        this.lid = lid;
    }

    public void setRcvRole(final HCIUserRole rcvRole) {
        this.rcvRole = rcvRole;
    }

    public void setRcvUId(final String rcvUId) {
        this.rcvUId = rcvUId;
    }

    /**
     * Required and valid attribute.
     */
    public void setText(@NonNull final String text) {
        this.text = text;
    }

    /**
     * Required and valid attribute.
     */
    public void setTime(@NonNull final String time) {
        this.time = time;
    }

    /**
     * Required and valid attribute.
     */
    public void setUId(@NonNull final String uId) {
        this.uId = uId;
    }

    public void setUPos(final HCICoord uPos) {
        this.uPos = uPos;
    }
}
