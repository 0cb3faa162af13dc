/*
 * Carries one service call: which method to run (meth), its request body (req), and an optional
 * config, context string and id, all fields marked with Gson's @Expose.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIServiceRequestFrame {

    @Expose
    private HCIRequestConfig cfg;
    @Expose
    private String ctx;
    @Expose
    private String id;
    /**
     * Nothing here checks that meth fits the concrete HCIServiceRequest subclass stored in req;
     * the two are set independently.
     */
    @Expose
    private HCIServiceMethod meth;
    @Expose
    private HCIServiceRequest req;

    @Nullable
    public HCIRequestConfig getCfg() {
        return cfg;
    }

    @Nullable
    public String getCtx() {
        return ctx;
    }

    @Nullable
    public String getId() {
        return id;
    }

    public HCIServiceMethod getMeth() {
        return meth;
    }

    public HCIServiceRequest getReq() {
        return req;
    }

    public void setCfg(HCIRequestConfig cfg) {
        this.cfg = cfg;
    }

    public void setCtx(String ctx) {
        this.ctx = ctx;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMeth(@NonNull HCIServiceMethod meth) {
        this.meth = meth;
    }

    public void setReq(@NonNull HCIServiceRequest req) {
        this.req = req;
    }

}
