package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.Serialized;

/**
 * Pairs the event location geo position request with its result; both may be null.
 */
public class HCIService_EventLocGeoPos {

    
    @Serialized
    private HCIServiceRequest_EventLocGeoPos req;
    
    @Nullable
    public HCIServiceRequest_EventLocGeoPos getReq() {
        return req;
    }

    
    public void setReq(HCIServiceRequest_EventLocGeoPos req) {
        this.req = req;
    }

    
    @Serialized
    private HCIServiceResult_EventLocGeoPos res;

    
    @Nullable
    public HCIServiceResult_EventLocGeoPos getRes() {
        return res;
    }

    
    public void setRes(HCIServiceResult_EventLocGeoPos res) {
        this.res = res;
    }
}
