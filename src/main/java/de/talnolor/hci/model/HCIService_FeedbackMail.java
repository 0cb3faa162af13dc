/*
 * Pairs a feedback mail request from this package with a result typed by the talnolor
 * FeedbackMailResult class; both Gson-exposed fields start null and are set independently.
 */
package de.talnolor.hci.model;

import talnolor.FeedbackMailResult;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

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
    private FeedbackMailResult res;
    
    @Nullable
    public FeedbackMailResult getRes() {
        return res;
    }

    public void setRes(FeedbackMailResult res) {
        this.res = res;
    }

}
