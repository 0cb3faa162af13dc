/*
 * Pairs an event location geo-position request with its result in one Gson object; req and res
 * start null, and neither setter validates or copies its argument.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIService_EventLocGeoPos {

    
    @Expose
    private HCIServiceRequest_EventLocGeoPos req;
    
    @Nullable
    public HCIServiceRequest_EventLocGeoPos getReq() {
        return req;
    }

    
    public void setReq(HCIServiceRequest_EventLocGeoPos req) {
        this.req = req;
    }

    
    @Expose
    private HCIServiceResult_EventLocGeoPos res;

    
    @Nullable
    public HCIServiceResult_EventLocGeoPos getRes() {
        return res;
    }

    
    public void setRes(HCIServiceResult_EventLocGeoPos res) {
        this.res = res;
    }
}
