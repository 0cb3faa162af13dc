/*
 * Pairs a feedback store request from this package with a result typed by the talnolor
 * FeedbackStoreResult class; each field starts null and is stored unchecked.
 */
package de.talnolor.hci.model;

import talnolor.FeedbackStoreResult;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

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
    private FeedbackStoreResult res;
    
    @Nullable
    public FeedbackStoreResult getRes() {
        return res;
    }

    
    public void setRes(FeedbackStoreResult res) {
        this.res = res;
    }

}
