package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.Serialized;

/**
 * Pairs the booking assortment request with its result; either side may be null.
 */
public class HCIService_BookingAssortment {

    @Serialized
    private HCIServiceRequest_BookingAssortment req;
    
    @Nullable
    public HCIServiceRequest_BookingAssortment getReq() {
        return req;
    }

    
    @Serialized
    private HCIServiceResult_BookingAssortment res;
    
    @Nullable
    public HCIServiceResult_BookingAssortment getRes() {
        return res;
    }

    
    public void setReq(HCIServiceRequest_BookingAssortment req) {
        this.req = req;
    }

    
    public void setRes(HCIServiceResult_BookingAssortment res) {
        this.res = res;
    }

}
