package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.DefaultValue;
import haf.JsonField;

public class HCIBookingResult {

    @JsonField
    private HCIBookingObjGroup BOG;
    @JsonField
    private HCIFareCommon common;
    /**
     * errCode defaults to 0 when the field is missing from the response.
     */
    @JsonField
    @DefaultValue("0")
    private Integer errCode = 0;
    /**
     * errMsg, like the other object fields, may be null.
     */
    @JsonField
    private String errMsg;
    @JsonField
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
