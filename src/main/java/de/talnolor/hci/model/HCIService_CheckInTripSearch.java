package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

/**
 * Pairs the check-in trip search request with its result; both may be null until set.
 */
public class HCIService_CheckInTripSearch {

    
    @Expose
    private HCIServiceRequest_CheckInTripSearch req;
    
    @Nullable
    public HCIServiceRequest_CheckInTripSearch getReq() {
        return req;
    }

    
    public void setReq(HCIServiceRequest_CheckInTripSearch req) {
        this.req = req;
    }

    
    @Expose
    private HCIServiceResult_CheckInTripSearch res;
    
    @Nullable
    public HCIServiceResult_CheckInTripSearch getRes() {
        return res;
    }

    
    public void setRes(HCIServiceResult_CheckInTripSearch res) {
        this.res = res;
    }
}
