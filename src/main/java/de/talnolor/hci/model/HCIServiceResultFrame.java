/*
 * Envelope for one service response. It pairs identifying strings (id, ctx, statist) with an error
 * code, two error texts, the method that ran and its result payload. Every field is Gson-exposed
 * and has a plain setter. Only err has a non-null starting value; the rest stay null until parsed
 * or set.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

public class HCIServiceResultFrame {

    @Expose
    private String id;

    @Expose
    private String ctx;

    @Expose
    private String statist;

    /**
     * Starts at OK, so a response that omits err reads as success; errTxt and errTxtOut then stay
     * null.
     */
    @Expose
    @DefaultValue(value = "OK")
    private HCIServiceError err = HCIServiceError.OK;

    @Expose
    private String errTxt;

    @Expose
    private String errTxtOut;

    @Expose
    private HCIServiceMethod meth;

    /**
     * Typed as the base result class, so holding any result subtype here needs no change to this
     * frame.
     */
    @Expose
    private HCIServiceResult res;

    @Nullable
    public String getCtx() {
        return ctx;
    }

    public HCIServiceError getErr() {
        return err;
    }

    @Nullable
    public String getErrTxt() {
        return errTxt;
    }

    @Nullable
    public String getErrTxtOut() {
        return errTxtOut;
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public HCIServiceMethod getMeth() {
        return meth;
    }

    @Nullable
    public HCIServiceResult getRes() {
        return res;
    }

    @Nullable
    public String getStatist() {
        return statist;
    }

    public void setCtx(String ctx) {
        this.ctx = ctx;
    }

    public void setErr(HCIServiceError err) {
        this.err = err;
    }

    public void setErrTxt(String errTxt) {
        this.errTxt = errTxt;
    }

    public void setErrTxtOut(String errTxtOut) {
        this.errTxtOut = errTxtOut;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMeth(HCIServiceMethod meth) {
        this.meth = meth;
    }

    public void setRes(HCIServiceResult res) {
        this.res = res;
    }

    public void setStatist(String statist) {
        this.statist = statist;
    }
}
