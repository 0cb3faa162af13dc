/*
 * Pairs a chat message store request with its result for Gson; the single-type import makes res
 * use the talnolor class rather than any same-named type in this package. Both fields start null.
 */
package de.talnolor.hci.model;

import talnolor.HCIServiceResult_ChatMessageStore;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIService_ChatMessageStore {

    
    @Expose
    private HCIServiceRequest_ChatMessageStore req;
    
    @Nullable
    public HCIServiceRequest_ChatMessageStore getReq() {
        return req;
    }

    
    public void setReq(HCIServiceRequest_ChatMessageStore req) {
        this.req = req;
    }

    
    @Expose
    private HCIServiceResult_ChatMessageStore res;
    
    @Nullable
    public HCIServiceResult_ChatMessageStore getRes() {
        return res;
    }

    
    public void setRes(HCIServiceResult_ChatMessageStore res) {
        this.res = res;
    }
}
