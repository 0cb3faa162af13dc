/*
 * Carries a set of request fields as a mutable object extending HCIServiceRequest, with a plain
 * getter and setter for each field and no checks or logic between them. Every field is marked
 * @Expose, so a Gson instance built with excludeFieldsWithoutExposeAnnotation reads and writes all
 * of them. Under Gson's default settings, fields still null are left out of the output. Callers
 * fill the object through the setters in any order and then hand it on.
 */
package de.talnolor.hci.model;

import talnolor.IntervalSubscription;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_SubscrStatus extends HCIServiceRequest {
    /**
     * Starts as an empty list rather than null, so getChannels returns a list that can be added to
     * even if setChannels is never called.
     */
    @Expose
    private List<HCISubscrChannel> channels = new ArrayList<>();

    @Expose
    private HCISubscrCon conSubscr;

    @Expose
    private HCISubscrEventHistory eventHistory;

    @Expose
    private IntervalSubscription intvlSubscr;

    @Expose
    private HCISubscrJourney jnySubscr;

    @Expose
    private String language;

    @Expose
    private HCISubscrRSS rssSubscr;

    @Expose
    private HCISubscrStatistics statSubscr;

    @Expose
    private HCISubscrStatus status;

    @Expose
    private Integer subscrId;

    @Expose
    private String userId;


    /**
     * Returns the stored list itself, not a copy, so adding to it changes what this request holds.
     */
    public List<HCISubscrChannel> getChannels() {
        return channels;
    }

    @Nullable
    public HCISubscrCon getConSubscr() {
        return conSubscr;
    }

    @Nullable
    public HCISubscrEventHistory getEventHistory() {
        return eventHistory;
    }

    @Nullable
    public IntervalSubscription getIntvlSubscr() {
        return intvlSubscr;
    }

    @Nullable
    public HCISubscrJourney getJnySubscr() {
        return jnySubscr;
    }

    @Nullable
    public String getLanguage() {
        return language;
    }

    @Nullable
    public HCISubscrRSS getRssSubscr() {
        return rssSubscr;
    }

    @Nullable
    public HCISubscrStatistics getStatSubscr() {
        return statSubscr;
    }

    public HCISubscrStatus getStatus() {
        return status;
    }

    public Integer getSubscrId() {
        return subscrId;
    }

    public String getUserId() {
        return userId;
    }

    public void setChannels(List<HCISubscrChannel> channels) {
        this.channels = channels;
    }

    public void setConSubscr(HCISubscrCon conSubscr) {
        this.conSubscr = conSubscr;
    }

    public void setEventHistory(HCISubscrEventHistory eventHistory) {
        this.eventHistory = eventHistory;
    }

    public void setIntvlSubscr(IntervalSubscription intvlSubscr) {
        this.intvlSubscr = intvlSubscr;
    }

    public void setJnySubscr(HCISubscrJourney jnySubscr) {
        this.jnySubscr = jnySubscr;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setRssSubscr(HCISubscrRSS rssSubscr) {
        this.rssSubscr = rssSubscr;
    }

    public void setStatSubscr(HCISubscrStatistics statSubscr) {
        this.statSubscr = statSubscr;
    }

    public void setStatus(@NonNull HCISubscrStatus status) {
        this.status = status;
    }

    public void setSubscrId(@NonNull Integer subscrId) {
        this.subscrId = subscrId;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

}
