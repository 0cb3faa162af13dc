/*
 * Pairs a check-in journey store request from this package with a result typed by the talnolor
 * CheckInJourneyStoreResult class; both fields start null until filled by a setter or by Gson.
 */
package de.talnolor.hci.model;

import talnolor.CheckInJourneyStoreResult;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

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
    private CheckInJourneyStoreResult res;
    
    @Nullable
    public CheckInJourneyStoreResult getRes() {
        return res;
    }

    
    public void setRes(CheckInJourneyStoreResult res) {
        this.res = res;
    }

}
