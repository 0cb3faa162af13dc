package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

/**
 * Pairs the feedback store request with its result; either may stay null if unset.
 */
public class HCIService_FeedbackStore {

    
    @Expose
    private HCIServiceRequest_FeedbackStore req;
    
    @Nullable
    public HCIServiceRequest_FeedbackStore getReq() {
        return req;
    }

    
    public void setReq(HCIServiceRequest_FeedbackStore req) {
        this.req = req;
    }

    
    @Expose
    private HCIServiceResult_FeedbackStore res;
    
    @Nullable
    public HCIServiceResult_FeedbackStore getRes() {
        return res;
    }

    
    public void setRes(HCIServiceResult_FeedbackStore res) {
        this.res = res;
    }

}
