/*
 * Pairs a feedback search request with its result as two Gson-exposed fields; both start null, so
 * each @Nullable getter returns null until its field is set.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIService_FeedbackSearch {

    
    @Expose
    private HCIServiceRequest_FeedbackSearch req;
    
    @Nullable
    public HCIServiceRequest_FeedbackSearch getReq() {
        return req;
    }

    
    public void setReq(HCIServiceRequest_FeedbackSearch req) {
        this.req = req;
    }

    
    @Expose
    private HCIServiceResult_FeedbackSearch res;
    
    @Nullable
    public HCIServiceResult_FeedbackSearch getRes() {
        return res;
    }

    
    public void setRes(HCIServiceResult_FeedbackSearch res) {
        this.res = res;
    }

}
