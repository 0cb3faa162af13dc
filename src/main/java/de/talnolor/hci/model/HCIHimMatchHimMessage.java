package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

/**
 * Plain holder filled through tagged fields; only hid is marked required, and getters may return
 * null when a field was never set.
 */
public class HCIHimMatchHimMessage {

    @Expose
    private HCIServiceDays cDays;
    /**
     * HIM Message ID
     * (Required)
     *
     */
    @Expose
    private String hid;
    /**
     * HIM Message source
     *
     */
    @Expose
    private String msgSrc;

    /**
     * Service days
     *
     * @return
     * The cDays
     */
    @Nullable
    public HCIServiceDays getCDays() {
        return this.cDays;
    }

    /**
     * HIM Message ID
     * (Required)
     *
     */
    public String getHid() {
        return this.hid;
    }

    /**
     * HIM Message source
     *
     */
    @Nullable
    public String getMsgSrc() {
        return this.msgSrc;
    }

    /**
     * Service days
     *
     * @param cDays
     * The cDays
     */
    public void setCDays(HCIServiceDays cDays) {
        this.cDays = cDays;
    }

    /**
     * HIM Message ID
     * (Required)
     *
     * @param hid
     */
    public void setHid(@NonNull String hid) {
        this.hid = hid;
    }

    /**
     * HIM Message source
     *
     * @param msgSrc
     */
    public void setMsgSrc(String msgSrc) {
        this.msgSrc = msgSrc;
    }

    /**
     * Returns null when no vDays were supplied; the field is declared at the end of the class but
     * behaves like the others.
     */
    @Nullable
    public HCIServiceDays getVDays() {
        return this.vDays;
    }

    /**
     * Service days
     *
     * @param vDays
     * The vDays
     */
    public void setVDays(HCIServiceDays vDays) {
        this.vDays = vDays;
    }

    /**
     * Service days
     *
     */
    @Expose
    private HCIServiceDays vDays;

}
