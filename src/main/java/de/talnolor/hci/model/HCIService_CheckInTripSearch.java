/*
 * Pairs a check-in trip search request, typed by the talnolor CheckInTripSearchRequest class, with
 * its result; both Gson-exposed fields start null and are read back unchanged.
 */
package de.talnolor.hci.model;

import talnolor.CheckInTripSearchRequest;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIService_CheckInTripSearch {

    
    @Expose
    private CheckInTripSearchRequest req;
    
    @Nullable
    public CheckInTripSearchRequest getReq() {
        return req;
    }

    
    public void setReq(CheckInTripSearchRequest req) {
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
