package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

/**
 * Pairs the check-in journey search request with its result; either may be null when unset.
 */
public class HCIService_CheckInJourneySearch {

    
    @Expose
    private HCIServiceRequest_CheckInJourneySearch req;
    
    @Nullable
    public HCIServiceRequest_CheckInJourneySearch getReq() {
        return req;
    }

    
    public void setReq(HCIServiceRequest_CheckInJourneySearch req) {
        this.req = req;
    }

    
    @Expose
    private HCIServiceResult_CheckInJourneySearch res;
    
    @Nullable
    public HCIServiceResult_CheckInJourneySearch getRes() {
        return res;
    }

    
    public void setRes(HCIServiceResult_CheckInJourneySearch res) {
        this.res = res;
    }
}
