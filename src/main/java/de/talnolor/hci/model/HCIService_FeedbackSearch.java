package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.Serialized;

/**
 * Pairs the feedback search request with its result; both are null until set.
 */
public class HCIService_FeedbackSearch {

    
    @Serialized
    private HCIServiceRequest_FeedbackSearch req;
    
    @Nullable
    public HCIServiceRequest_FeedbackSearch getReq() {
        return req;
    }

    
    public void setReq(HCIServiceRequest_FeedbackSearch req) {
        this.req = req;
    }

    
    @Serialized
    private HCIServiceResult_FeedbackSearch res;
    
    @Nullable
    public HCIServiceResult_FeedbackSearch getRes() {
        return res;
    }

    
    public void setRes(HCIServiceResult_FeedbackSearch res) {
        this.res = res;
    }

}
