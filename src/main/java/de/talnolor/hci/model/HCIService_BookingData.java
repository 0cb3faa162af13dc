/*
 * Pairs the booking data request, typed by the talnolor BookingData class, with its result for
 * Gson; each field starts null until a setter or deserialization fills it.
 */
package de.talnolor.hci.model;

import talnolor.BookingData;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIService_BookingData {

    @Expose
    private BookingData req;
    
    @Nullable
    public BookingData getReq() {
        return req;
    }

    
    @Expose
    private HCIServiceResult_BookingData res;
    
    @Nullable
    public HCIServiceResult_BookingData getRes() {
        return res;
    }

    
    public void setReq(BookingData req) {
        this.req = req;
    }

    
    public void setRes(HCIServiceResult_BookingData res) {
        this.res = res;
    }

}
