package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

/**
 * Pairs the booking assortment request with its result; either side may be null.
 */
public class HCIService_BookingAssortment {

    @Expose
    private HCIServiceRequest_BookingAssortment req;
    
    @Nullable
    public HCIServiceRequest_BookingAssortment getReq() {
        return req;
    }

    
    @Expose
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
