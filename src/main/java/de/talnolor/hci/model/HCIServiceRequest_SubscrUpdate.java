/*
 * Carries request fields as a mutable object extending HCIServiceRequest, with each field marked
 * @Expose for Gson and paired with a plain getter and setter. Unlike the other fields, three start
 * non-null: channels as an empty list, getDetails as false and status as HCISubscrStatus.NONE.
 * Each of those defaults is also written out in a haf.DefaultValue string. The setters store what
 * they are given without checks, so callers may set fields in any order.
 */
package de.talnolor.hci.model;

import talnolor.IntervalSubscription;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_SubscrUpdate extends HCIServiceRequest {
    /**
     * Empty by default, so getChannels returns null only if setChannels(null) was called.
     */
    @Expose
    private List<HCISubscrChannel> channels = new ArrayList<>();

    @Expose
    private HCISubscrCon conSubscr;

    @Expose
    private String externalId;

    /**
     * The DefaultValue text and the initializer must agree, since changing one without the other
     * leaves them describing different defaults.
     */
    @Expose
    @DefaultValue("false")
    private Boolean getDetails = false;

    @Expose
    private IntervalSubscription intvlSubscr;

    @Expose
    private HCISubscrJourney jnySubscr;

    @Expose
    private String language;

    @Expose
    private Integer nPass;

    @Expose
    private HCISubscrRSS rssSubscr;

    @Expose
    private HCISubscrStatistics statSubscr;

    @Expose
    @DefaultValue("NONE")
    private HCISubscrStatus status = HCISubscrStatus.NONE;

    @Expose
    private Integer subscrId;

    @Expose
    private String userId;


    public List<HCISubscrChannel> getChannels() {
        return channels;
    }

    @Nullable
    public HCISubscrCon getConSubscr() {
        return conSubscr;
    }

    @Nullable
    public String getExternalId() {
        return externalId;
    }

    /**
     * Returns the boxed Boolean, which is false until set and null only if setGetDetails(null) was
     * called, so callers that unbox it must allow for null.
     */
    public Boolean getGetDetails() {
        return getDetails;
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
    public Integer getNPass() {
        return nPass;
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

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setGetDetails(Boolean getDetails) {
        this.getDetails = getDetails;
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

    public void setNPass(Integer nPass) {
        this.nPass = nPass;
    }

    public void setRssSubscr(HCISubscrRSS rssSubscr) {
        this.rssSubscr = rssSubscr;
    }

    public void setStatSubscr(HCISubscrStatistics statSubscr) {
        this.statSubscr = statSubscr;
    }

    public void setStatus(HCISubscrStatus status) {
        this.status = status;
    }

    public void setSubscrId(@NonNull Integer subscrId) {
        this.subscrId = subscrId;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

}
