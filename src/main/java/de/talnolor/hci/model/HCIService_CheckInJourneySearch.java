package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.Serialized;

/**
 * Pairs the check-in journey search request with its result; either may be null when unset.
 */
public class HCIService_CheckInJourneySearch {

    
    @Serialized
    private HCIServiceRequest_CheckInJourneySearch req;
    
    @Nullable
    public HCIServiceRequest_CheckInJourneySearch getReq() {
        return req;
    }

    
    public void setReq(HCIServiceRequest_CheckInJourneySearch req) {
        this.req = req;
    }

    
    @Serialized
    private HCIServiceResult_CheckInJourneySearch res;
    
    @Nullable
    public HCIServiceResult_CheckInJourneySearch getRes() {
        return res;
    }

    
    public void setRes(HCIServiceResult_CheckInJourneySearch res) {
        this.res = res;
    }
}
