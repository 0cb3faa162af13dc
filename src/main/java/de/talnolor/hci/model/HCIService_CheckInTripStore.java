/*
 * Pairs a check-in trip store request from this package with a result typed by the talnolor
 * CheckInTripStoreResult class; both fields start null until a setter or Gson fills them.
 */
package de.talnolor.hci.model;

import talnolor.CheckInTripStoreResult;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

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
    private CheckInTripStoreResult res;
    
    @Nullable
    public CheckInTripStoreResult getRes() {
        return res;
    }

    
    public void setRes(CheckInTripStoreResult res) {
        this.res = res;
    }
}
