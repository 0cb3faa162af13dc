package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.Serialized;

/**
 * Pairs the feedback mail request with its result; either may stay null if unset.
 */
public class HCIService_FeedbackMail {

    
    @Serialized
    private HCIServiceRequest_FeedbackMail req;
    
    @Nullable
    public HCIServiceRequest_FeedbackMail getReq() {
        return req;
    }

    
    public void setReq(HCIServiceRequest_FeedbackMail req) {
        this.req = req;
    }

    
    @Serialized
    private HCIServiceResult_FeedbackMail res;
    
    @Nullable
    public HCIServiceResult_FeedbackMail getRes() {
        return res;
    }

    public void setRes(HCIServiceResult_FeedbackMail res) {
        this.res = res;
    }

}
