package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.Serialized;

/**
 * Pairs the check-in trip store request with its result; both may be null until set.
 */
public class HCIService_CheckInTripStore {

    
    @Serialized
    private HCIServiceRequest_CheckInTripStore req;
    
    @Nullable
    public HCIServiceRequest_CheckInTripStore getReq() {
        return req;
    }

    
    public void setReq(HCIServiceRequest_CheckInTripStore req) {
        this.req = req;
    }

    
    @Serialized
    private HCIServiceResult_CheckInTripStore res;
    
    @Nullable
    public HCIServiceResult_CheckInTripStore getRes() {
        return res;
    }

    
    public void setRes(HCIServiceResult_CheckInTripStore res) {
        this.res = res;
    }
}
