/*
 * Pairs a check-in location store request from this package with a result typed by the talnolor
 * CheckInLocationStoreResult class; each field starts null and is set independently.
 */
package de.talnolor.hci.model;

import talnolor.CheckInLocationStoreResult;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIService_CheckInLocationStore {

    
    @Expose
    private HCIServiceRequest_CheckInLocationStore req;
    
    @Nullable
    public HCIServiceRequest_CheckInLocationStore getReq() {
        return req;
    }

    
    public void setReq(HCIServiceRequest_CheckInLocationStore req) {
        this.req = req;
    }

    
    @Expose
    private CheckInLocationStoreResult res;
    
    @Nullable
    public CheckInLocationStoreResult getRes() {
        return res;
    }

    
    public void setRes(CheckInLocationStoreResult res) {
        this.res = res;
    }
}
