/*
 * Carries the parameters for storing a check-in at one location: a check-in flag, a location id, a
 * user id, an optional date and an optional user position. Each Expose-marked field has a plain
 * getter and setter, with no checks and no required call order.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIServiceRequest_CheckInLocationStore extends HCIServiceRequest {

    /**
     * This field has no initialiser, so it is null until setCheckIn runs; lid and uId behave the
     * same way.
     */
    @Expose
    private Boolean checkIn;

    public Boolean getCheckIn() {
        return checkIn;
    }

    public void setCheckIn(@NonNull Boolean checkIn) {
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

    @Expose
    private String lid;

    public String getLid() {
        return lid;
    }

    public void setLid(@NonNull String lid) {
        this.lid = lid;
    }

    @Expose
    private String uId;

    public String getUId() {
        return uId;
    }

    public void setUId(@NonNull String uId) {
        this.uId = uId;
    }

    @Expose
    private HCICoord uPos;

    @Nullable
    public HCICoord getUPos() {
        return uPos;
    }

    public void setUPos(HCICoord uPos) {
        this.uPos = uPos;
    }
}
