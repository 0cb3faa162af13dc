package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

/**
 * Pairs the check-in journey store request with its result; either may be null when unset.
 */
public class HCIService_CheckInJourneyStore {

    
    @Expose
    private HCIServiceRequest_CheckInJourneyStore req;
    
    @Nullable
    public HCIServiceRequest_CheckInJourneyStore getReq() {
        return req;
    }

    
    public void setReq(HCIServiceRequest_CheckInJourneyStore req) {
        this.req = req;
    }

    
    @Expose
    private HCIServiceResult_CheckInJourneyStore res;
    
    @Nullable
    public HCIServiceResult_CheckInJourneyStore getRes() {
        return res;
    }

    
    public void setRes(HCIServiceResult_CheckInJourneyStore res) {
        this.res = res;
    }

}
