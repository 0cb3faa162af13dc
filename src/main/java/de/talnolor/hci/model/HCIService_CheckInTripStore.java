package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

/**
 * Pairs the check-in trip store request with its result; both may be null until set.
 */
public class HCIService_CheckInTripStore {

    
    @Expose
    private HCIServiceRequest_CheckInTripStore req;
    
    @Nullable
    public HCIServiceRequest_CheckInTripStore getReq() {
        return req;
    }

    
    public void setReq(HCIServiceRequest_CheckInTripStore req) {
        this.req = req;
    }

    
    @Expose
    private HCIServiceResult_CheckInTripStore res;
    
    @Nullable
    public HCIServiceResult_CheckInTripStore getRes() {
        return res;
    }

    
    public void setRes(HCIServiceResult_CheckInTripStore res) {
        this.res = res;
    }
}
