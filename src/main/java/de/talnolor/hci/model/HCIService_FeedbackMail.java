package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

/**
 * Pairs the feedback mail request with its result; either may stay null if unset.
 */
public class HCIService_FeedbackMail {

    
    @Expose
    private HCIServiceRequest_FeedbackMail req;
    
    @Nullable
    public HCIServiceRequest_FeedbackMail getReq() {
        return req;
    }

    
    public void setReq(HCIServiceRequest_FeedbackMail req) {
        this.req = req;
    }

    
    @Expose
    private HCIServiceResult_FeedbackMail res;
    
    @Nullable
    public HCIServiceResult_FeedbackMail getRes() {
        return res;
    }

    public void setRes(HCIServiceResult_FeedbackMail res) {
        this.res = res;
    }

}
