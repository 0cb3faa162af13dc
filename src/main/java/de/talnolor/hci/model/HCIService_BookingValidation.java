/*
 * Bundles a booking validation request and its result as two independent Gson-exposed fields;
 * neither setter checks its argument, so either getter may return null.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIService_BookingValidation {

    @Expose
    private HCIServiceRequest_BookingValidation req;
    
    @Nullable
    public HCIServiceRequest_BookingValidation getReq() {
        return req;
    }

    
    @Expose
    private HCIServiceResult_BookingValidation res;
    
    @Nullable
    public HCIServiceResult_BookingValidation getRes() {
        return res;
    }

    
    public void setReq(HCIServiceRequest_BookingValidation req) {
        this.req = req;
    }

    
    public void setRes(HCIServiceResult_BookingValidation res) {
        this.res = res;
    }

}
