package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Service request to find all available lines for the given date. HIM filter input can be
 * defined.
 */
public class HCIServiceRequest_LineSearch extends HCIServiceRequest {

    /**
     * Null until set, and stored as a plain string with no format checks.
     */
    @Expose
    private String date;

    @Expose
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();

    /**
     * Short time info filter
     */
    @Expose
    private List<HCIHimFilter> himFltrL = new ArrayList<>();

    /**
     * Beginning date/time filter for publication date of the short time
     * information
     */
    @Expose
    private String himPubDateB;

    /**
     * Last date/time (exclusive) filter for publication date of the short time
     * inforamtion
     */
    @Expose
    private String himPubDateE;

    /** When true the status of the lines is calculated and added to the result */
    @Expose
    @DefaultValue("false")
    private Boolean getStatus = false;

    /** Use filter for himPubDateB and himPubDateE */
    @Expose
    @DefaultValue("false")
    private Boolean himValidToday = false;

    /** Update the list of infotexts in the data cache table */
    @Expose
    @DefaultValue("false")
    private Boolean reqHimMsgs = false;

    /** Resolve infotext service keys for external calls */
    @Expose
    @DefaultValue("false")
    private Boolean reslvHimMsgs =false;

    /**
     * Nullable, because no value is given at construction.
     */
    @Nullable
    public String getDate() {
        return date;
    }

    public Boolean getGetStatus() {
        return getStatus;
    }

    public List<HCIHimFilter> getHimFltrL() {
        return himFltrL;
    }

    @Nullable
    public String getHimPubDateB() {
        return himPubDateB;
    }

    /**
     * The end bound is exclusive, as the field comment states, so a publication time equal to it
     * falls outside the filter.
     */
    @Nullable
    public String getHimPubDateE() {
        return himPubDateE;
    }

    /**
     * himValidToday controls whether himPubDateB and himPubDateE are applied; when it is false
     * they may be ignored even if set.
     */
    public Boolean getHimValidToday() {
        return himValidToday;
    }

    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }

    /**
     * All Boolean flags here start as false to match their declared defaults, so none of them is
     * null unless null is set.
     */
    public Boolean getReqHimMsgs() {
        return reqHimMsgs;
    }

    public Boolean getReslvHimMsgs() {
        return reslvHimMsgs;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setGetStatus(Boolean getStatus) {
        this.getStatus = getStatus;
    }

    /**
     * Stored by reference; the caller keeps sharing the list.
     */
    public void setHimFltrL(List<HCIHimFilter> himFltrL) {
        this.himFltrL = himFltrL;
    }

    /**
     * Beginning date/time filter for publication date of the short time
     * information
     *
     * @param himPubDateB The begin date as String.
     */
    public void setHimPubDateB(String himPubDateB) {
        this.himPubDateB = himPubDateB;
    }

    /**
     * Last date/time (exclusive) filter for publication date of the short time
     * inforamtion
     *
     * @param himPubDateE The end date as String.
     */
    public void setHimPubDateE(String himPubDateE) {
        this.himPubDateE = himPubDateE;
    }

    public void setHimValidToday(Boolean himValidToday) {
        this.himValidToday = himValidToday;
    }

    /**
     * Passing null removes the default empty list.
     */
    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }

    public void setReqHimMsgs(Boolean reqHimMsgs) {
        this.reqHimMsgs = reqHimMsgs;
    }

    /**
     * Resolve text service KIDs to string values if necessary.
     */
    public void setReslvHimMsgs(Boolean reslvHimMsgs) {
        this.reslvHimMsgs = reslvHimMsgs;
    }
}
