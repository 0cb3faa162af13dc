package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.Serialized;

/**
 * Pairs the check-in journey store request with its result; either may be null when unset.
 */
public class HCIService_CheckInJourneyStore {

    
    @Serialized
    private HCIServiceRequest_CheckInJourneyStore req;
    
    @Nullable
    public HCIServiceRequest_CheckInJourneyStore getReq() {
        return req;
    }

    
    public void setReq(HCIServiceRequest_CheckInJourneyStore req) {
        this.req = req;
    }

    
    @Serialized
    private HCIServiceResult_CheckInJourneyStore res;
    
    @Nullable
    public HCIServiceResult_CheckInJourneyStore getRes() {
        return res;
    }

    
    public void setRes(HCIServiceResult_CheckInJourneyStore res) {
        this.res = res;
    }

}
