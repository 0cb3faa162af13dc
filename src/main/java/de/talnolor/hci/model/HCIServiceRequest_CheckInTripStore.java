/*
 * Carries the parameters for storing a check-in on a trip: a check-in flag, a context string, a
 * user id and an optional user position. Each Expose-marked field has a plain getter and setter
 * with no checks.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIServiceRequest_CheckInTripStore extends HCIServiceRequest {

    @Expose
    private Boolean checkIn;

    public Boolean getCheckIn() {
        return checkIn;
    }

    public void setCheckIn(@NonNull Boolean checkIn) {
        this.checkIn = checkIn;
    }

    /**
     * Like checkIn and uId, this field has no initialiser and stays null until its NonNull setter
     * runs.
     */
    @Expose
    private String reconCtx;

    public String getReconCtx() {
        return reconCtx;
    }

    public void setReconCtx(@NonNull String reconCtx) {
        this.reconCtx = reconCtx;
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
