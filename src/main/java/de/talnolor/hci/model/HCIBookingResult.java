/*
 * Carries a booking response: an optional group tree, optional shared fare data, an error code and
 * message, and an FV string.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

public class HCIBookingResult {

    @Expose
    private HCIBookingObjGroup BOG;
    @Expose
    private HCIFareCommon common;
    /**
     * Stays at 0 when the input has no errCode, because Gson keeps the initializer's value for
     * missing fields. errMsg has no such default.
     */
    @Expose
    @DefaultValue("0")
    private Integer errCode = 0;
    @Expose
    private String errMsg;
    @Expose
    private String FV;

    @Nullable
    public HCIBookingObjGroup getBOG() {
        return BOG;
    }

    @Nullable
    public HCIFareCommon getCommon() {
        return common;
    }

    public Integer getErrCode() {
        return errCode;
    }

    @Nullable
    public String getErrMsg() {
        return errMsg;
    }

    @Nullable
    public String getFV() {
        return FV;
    }

    /**
     * Setters store values without checks and accept null for every field.
     */
    public void setBOG(final HCIBookingObjGroup BOG) {
        this.BOG = BOG;
    }

    public void setCommon(final HCIFareCommon common) {
        this.common = common;
    }

    public void setErrCode(final Integer errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(final String errMsg) {
        this.errMsg = errMsg;
    }

    public void setFV(final String FV) {
        this.FV = FV;
    }
}
