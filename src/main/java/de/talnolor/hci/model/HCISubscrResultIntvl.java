/*
 * Holds the answer to a regular journey query subscription as a Gson data bean: departure and
 * arrival locations, optional via locations and journey filters, limits on changes, a period, a
 * time, and the subscription's id and status. The three lists start empty and every other field
 * starts null. Getters return the stored references, so callers share the lists with this object.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * HCISubscrResultIntvl
 * <p>
 * Result to the subscription request (regular journey query)
 */

public class HCISubscrResultIntvl {
    @Expose
    private HCILocation arrLoc;

    @Expose
    private List<HCISubscrChannel> channels = new ArrayList<>();

    @Expose
    private String ctxRecon;

    @Expose
    private HCILocation depLoc;

    @Expose
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();

    @Expose
    private String language;

    @Expose
    private Integer maxChg;

    @Expose
    private Integer minChgTime;

    @Expose
    private Integer period;

    @Expose
    private HCISubscrStatus status;

    @Expose
    private Integer subscrId;

    @Expose
    private String time;

    /**
     * Empty by default, so a response with no via stops leaves this list empty rather than null,
     * unless setViaLocL is given null.
     */
    @Expose
    private List<HCILocation> viaLocL = new ArrayList<>();

    public HCILocation getArrLoc() {
        return arrLoc;
    }

    public List<HCISubscrChannel> getChannels() {
        return channels;
    }

    @Nullable
    public String getCtxRecon() {
        return ctxRecon;
    }

    public HCILocation getDepLoc() {
        return depLoc;
    }

    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }

    @Nullable
    public String getLanguage() {
        return language;
    }

    @Nullable
    public Integer getMaxChg() {
        return maxChg;
    }

    @Nullable
    public Integer getMinChgTime() {
        return minChgTime;
    }

    public Integer getPeriod() {
        return period;
    }

    public HCISubscrStatus getStatus() {
        return status;
    }

    public Integer getSubscrId() {
        return subscrId;
    }

    public String getTime() {
        return time;
    }

    /**
     * Returns the live list; mutating it changes this object.
     */
    public List<HCILocation> getViaLocL() {
        return viaLocL;
    }

    public void setArrLoc(@NonNull HCILocation arrLoc) {
        this.arrLoc = arrLoc;
    }

    public void setChannels(List<HCISubscrChannel> channels) {
        this.channels = channels;
    }

    public void setCtxRecon(String ctxRecon) {
        this.ctxRecon = ctxRecon;
    }

    public void setDepLoc(@NonNull HCILocation depLoc) {
        this.depLoc = depLoc;
    }

    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMaxChg(Integer maxChg) {
        this.maxChg = maxChg;
    }

    public void setMinChgTime(Integer minChgTime) {
        this.minChgTime = minChgTime;
    }

    public void setPeriod(@NonNull Integer period) {
        this.period = period;
    }

    public void setStatus(@NonNull HCISubscrStatus status) {
        this.status = status;
    }

    public void setSubscrId(@NonNull Integer subscrId) {
        this.subscrId = subscrId;
    }

    public void setTime(@NonNull String time) {
        this.time = time;
    }

    public void setViaLocL(List<HCILocation> viaLocL) {
        this.viaLocL = viaLocL;
    }

}
