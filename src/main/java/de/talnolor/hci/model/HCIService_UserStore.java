/*
 * Pairs a user-store request with its result in one Gson-mapped holder. Both fields start null and
 * are set independently, so either getter may return null until its setter or deserialization
 * fills it.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIService_UserStore {

    @Expose
    private HCIServiceRequest_UserStore req;
    @Expose
    private HCIServiceResult_UserStore res;

    @Nullable
    public HCIServiceRequest_UserStore getReq() {
        return req;
    }

    @Nullable
    public HCIServiceResult_UserStore getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_UserStore req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_UserStore res) {
        this.res = res;
    }

}
