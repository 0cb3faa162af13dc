/*
 * Pairs a check-in location search request with its result as Gson-exposed fields; both start
 * null, and the setters store whatever they receive, including null.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIService_CheckInLocationSearch {

    
    @Expose
    private HCIServiceRequest_CheckInLocationSearch req;
    
    @Nullable
    public HCIServiceRequest_CheckInLocationSearch getReq() {
        return req;
    }

    
    public void setReq(HCIServiceRequest_CheckInLocationSearch req) {
        this.req = req;
    }

    
    @Expose
    private HCIServiceResult_CheckInLocationSearch res;
    
    @Nullable
    public HCIServiceResult_CheckInLocationSearch getRes() {
        return res;
    }

    
    public void setRes(HCIServiceResult_CheckInLocationSearch res) {
        this.res = res;
    }
}
