/*
 * Pairs a chat message search request with its result for Gson; req and res start null, are set
 * independently and are read back unchanged, hence the @Nullable getters.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIService_ChatMessageSearch {

    
    @Expose
    private HCIServiceRequest_ChatMessageSearch req;
    
    @Nullable
    public HCIServiceRequest_ChatMessageSearch getReq() {
        return req;
    }

    
    public void setReq(HCIServiceRequest_ChatMessageSearch req) {
        this.req = req;
    }

    
    @Expose
    private HCIServiceResult_ChatMessageSearch res;
    
    @Nullable
    public HCIServiceResult_ChatMessageSearch getRes() {
        return res;
    }

    
    public void setRes(HCIServiceResult_ChatMessageSearch res) {
        this.res = res;
    }
}
