/*
 * Pairs a check-in journey search request, typed by the talnolor CheckInJourneySearch class, with
 * its result; both Gson-exposed fields start null and are set independently.
 */
package de.talnolor.hci.model;

import talnolor.CheckInJourneySearch;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIService_CheckInJourneySearch {

    
    @Expose
    private CheckInJourneySearch req;
    
    @Nullable
    public CheckInJourneySearch getReq() {
        return req;
    }

    
    public void setReq(CheckInJourneySearch req) {
        this.req = req;
    }

    
    @Expose
    private HCIServiceResult_CheckInJourneySearch res;
    
    @Nullable
    public HCIServiceResult_CheckInJourneySearch getRes() {
        return res;
    }

    
    public void setRes(HCIServiceResult_CheckInJourneySearch res) {
        this.res = res;
    }
}
