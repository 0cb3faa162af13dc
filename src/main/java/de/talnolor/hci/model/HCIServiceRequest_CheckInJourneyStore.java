/*
 * Request body holding a journey id, a user id and position, a checkIn flag, a date, and two
 * location indexes aLocIdx and dLocIdx that start at -1.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import haf.DefaultValue;

public class HCIServiceRequest_CheckInJourneyStore extends HCIServiceRequest {

    /**
     * checkIn has no initializer, so getCheckIn returns null until setCheckIn runs; unboxing that
     * result into a boolean would throw NullPointerException.
     */
    @Expose
    private Boolean checkIn;
    @Expose
    private String date;
    @Expose
    private String jid;
    @Expose
    private String uId;
    @Expose
    private HCICoord uPos;
    @Expose
    @DefaultValue("-1")
    private Integer aLocIdx = -1;
    @Expose
    @DefaultValue("-1")
    private Integer dLocIdx = -1;

    public Integer getALocIdx() {
        return aLocIdx;
    }

    public Boolean getCheckIn() {
        return checkIn;
    }

    public Integer getDLocIdx() {
        return dLocIdx;
    }

    @Nullable
    public String getDate() {
        return date;
    }

    public String getJid() {
        return jid;
    }

    public String getUId() {
        return uId;
    }

    @Nullable
    public HCICoord getUPos() {
        return uPos;
    }

    public void setALocIdx(Integer aLocIdx) {
        this.aLocIdx = aLocIdx;
    }

    public void setCheckIn(@NonNull Boolean checkIn) {
        this.checkIn = checkIn;
    }

    public void setDLocIdx(Integer dLocIdx) {
        this.dLocIdx = dLocIdx;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setJid(@NonNull String jid) {
        this.jid = jid;
    }

    public void setUId(@NonNull String uId) {
        this.uId = uId;
    }

    public void setUPos(HCICoord uPos) {
        this.uPos = uPos;
    }

}
