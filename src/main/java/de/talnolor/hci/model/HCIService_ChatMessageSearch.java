package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.Serialized;

/**
 * Pairs the chat message search request with its result; both may be null.
 */
public class HCIService_ChatMessageSearch {

    
    @Serialized
    private HCIServiceRequest_ChatMessageSearch req;
    
    @Nullable
    public HCIServiceRequest_ChatMessageSearch getReq() {
        return req;
    }

    
    public void setReq(HCIServiceRequest_ChatMessageSearch req) {
        this.req = req;
    }

    
    @Serialized
    private HCIServiceResult_ChatMessageSearch res;
    
    @Nullable
    public HCIServiceResult_ChatMessageSearch getRes() {
        return res;
    }

    
    public void setRes(HCIServiceResult_ChatMessageSearch res) {
        this.res = res;
    }
}
