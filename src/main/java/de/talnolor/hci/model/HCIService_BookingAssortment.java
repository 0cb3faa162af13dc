/*
 * Pairs the request and result of a booking assortment call in one Gson object; the request type
 * comes from the talnolor package. Both fields start null and are set independently.
 */
package de.talnolor.hci.model;

import talnolor.BookingAssortment;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIService_BookingAssortment {

    @Expose
    private BookingAssortment req;
    
    @Nullable
    public BookingAssortment getReq() {
        return req;
    }

    
    @Expose
    private HCIServiceResult_BookingAssortment res;
    
    @Nullable
    public HCIServiceResult_BookingAssortment getRes() {
        return res;
    }

    
    public void setReq(BookingAssortment req) {
        this.req = req;
    }

    
    public void setRes(HCIServiceResult_BookingAssortment res) {
        this.res = res;
    }

}
