/*
 * Holds the answer to a single-journey subscription as a Gson data bean: departure and arrival
 * date, time and location, a journey id, a product name, an event count, channels, language, id
 * and status. The constructor sets eventCount to 0, matching its @DefaultValue annotation, so when
 * Gson builds the object through that constructor a missing count reads as 0. All other scalar
 * fields start null and channels starts empty.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * HCISubscrResultJourney
 * <p>
 * Result to the subscription request (for a single journey)
 */

public class HCISubscrResultJourney {
    /**
     * Dates and times are kept as raw strings; nothing here parses them or checks their format.
     */
    @Expose
    private String aDate;

    @Expose
    private HCILocation aLoc;

    @Expose
    private String aTime;

    @Expose
    private List<HCISubscrChannel> channels = new ArrayList<>();

    @Expose
    private String dDate;

    @Expose
    private HCILocation dLoc;

    @Expose
    private String dTime;

    /**
     * Integer, so setEventCount(null) can still override the constructor's 0.
     */
    @Expose
    @DefaultValue("0")
    private Integer eventCount;

    @Expose
    private String jid;

    @Expose
    private String language;

    @Expose
    private String prodName;

    @Expose
    private HCISubscrStatus status;

    @Expose
    private Integer subscrId;

    public HCISubscrResultJourney() {
        eventCount = 0;
    }

    @Nullable
    public String getADate() {
        return aDate;
    }

    @Nullable
    public HCILocation getALoc() {
        return aLoc;
    }

    @Nullable
    public String getATime() {
        return aTime;
    }

    public List<HCISubscrChannel> getChannels() {
        return channels;
    }

    @Nullable
    public String getDDate() {
        return dDate;
    }

    @Nullable
    public HCILocation getDLoc() {
        return dLoc;
    }

    @Nullable
    public String getDTime() {
        return dTime;
    }

    public Integer getEventCount() {
        return eventCount;
    }

    public String getJid() {
        return jid;
    }

    @Nullable
    public String getLanguage() {
        return language;
    }

    @Nullable
    public String getProdName() {
        return prodName;
    }

    public HCISubscrStatus getStatus() {
        return status;
    }

    public Integer getSubscrId() {
        return subscrId;
    }

    public void setADate(String aDate) {
        this.aDate = aDate;
    }

    public void setALoc(HCILocation aLoc) {
        this.aLoc = aLoc;
    }

    public void setATime(String aTime) {
        this.aTime = aTime;
    }

    /**
     * Keeps the caller's list reference; passing null replaces the empty default.
     */
    public void setChannels(List<HCISubscrChannel> channels) {
        this.channels = channels;
    }

    public void setDDate(String dDate) {
        this.dDate = dDate;
    }

    public void setDLoc(HCILocation dLoc) {
        this.dLoc = dLoc;
    }

    public void setDTime(String dTime) {
        this.dTime = dTime;
    }

    public void setEventCount(Integer eventCount) {
        this.eventCount = eventCount;
    }

    public void setJid(@NonNull String jid) {
        this.jid = jid;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setStatus(@NonNull HCISubscrStatus status) {
        this.status = status;
    }

    public void setSubscrId(@NonNull Integer subscrId) {
        this.subscrId = subscrId;
    }

}
