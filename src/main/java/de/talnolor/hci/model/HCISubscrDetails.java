/*
 * Gathers what is known about one subscription: its id, user, status, language and channels, its
 * event history, and optional bodies for connection, journey, interval, RSS and statistics
 * subscriptions. Each body field is independent and may be null. The class does not check how many
 * are set, so callers test each getter. Lists and objects are returned as stored, not copied.
 */
package de.talnolor.hci.model;

import talnolor.IntervalSubscription;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCISubscrDetails {

    @Expose
    private HCISubscrCon conSubscr;
    /**
     * Starts as an empty list, so getChannels on a new instance returns no channels instead of
     * null; setChannels may still replace it with null.
     */
    @Expose
    private List<HCISubscrChannel> channels = new ArrayList<HCISubscrChannel>();
    @Expose
    private HCISubscrEventHistory eventHistory;
    @Expose
    private String externalId;
    /**
     * Typed with IntervalSubscription, which is imported from outside this package, unlike the
     * other body fields.
     */
    @Expose
    private IntervalSubscription intvlSubscr;
    @Expose
    private HCISubscrJourney jnySubscr;
    @Expose
    private String language;
    /**
     * A boxed Integer that is null until set; unboxing it without a check throws a
     * NullPointerException.
     */
    @Expose
    private Integer nPass;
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

    public List<HCISubscrChannel> getChannels() {
        return this.channels;
    }

    @Nullable
    public HCISubscrCon getConSubscr() {
        return this.conSubscr;
    }

    @Nullable
    public HCISubscrEventHistory getEventHistory() {
        return this.eventHistory;
    }

    @Nullable
    public String getExternalId() {
        return this.externalId;
    }

    @Nullable
    public IntervalSubscription getIntvlSubscr() {
        return this.intvlSubscr;
    }

    @Nullable
    public HCISubscrJourney getJnySubscr() {
        return this.jnySubscr;
    }

    @Nullable
    public String getLanguage() {
        return this.language;
    }

    @Nullable
    public Integer getNPass() {
        return this.nPass;
    }

    @Nullable
    public HCISubscrRSS getRssSubscr() {
        return this.rssSubscr;
    }

    @Nullable
    public HCISubscrStatistics getStatSubscr() {
        return this.statSubscr;
    }

    /**
     * Not marked Nullable, and its setter is NonNull, but status, subscrId and userId are all null
     * on a new instance until they are set or filled by Gson.
     */
    public HCISubscrStatus getStatus() {
        return this.status;
    }

    public Integer getSubscrId() {
        return this.subscrId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setChannels(List<HCISubscrChannel> value) {
        this.channels = value;
    }

    public void setConSubscr(HCISubscrCon value) {
        this.conSubscr = value;
    }

    public void setEventHistory(HCISubscrEventHistory value) {
        this.eventHistory = value;
    }

    public void setExternalId(String value) {
        this.externalId = value;
    }

    public void setIntvlSubscr(IntervalSubscription value) {
        this.intvlSubscr = value;
    }

    public void setJnySubscr(HCISubscrJourney value) {
        this.jnySubscr = value;
    }

    public void setLanguage(String value) {
        this.language = value;
    }

    public void setNPass(Integer value) {
        this.nPass = value;
    }

    public void setRssSubscr(HCISubscrRSS value) {
        this.rssSubscr = value;
    }

    public void setStatSubscr(HCISubscrStatistics value) {
        this.statSubscr = value;
    }

    public void setStatus(@NonNull HCISubscrStatus value) {
        this.status = value;
    }

    public void setSubscrId(@NonNull Integer value) {
        this.subscrId = value;
    }

    public void setUserId(@NonNull String value) {
        this.userId = value;
    }

}
