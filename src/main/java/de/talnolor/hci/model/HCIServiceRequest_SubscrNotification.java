/*
 * Carries a subscription notification: the subscription's status, user id and optional subscrId,
 * its channels, and an optional event history. It also holds the same optional subscription bodies
 * and settings as the create request: connection, interval, journey, RSS and statistics
 * subscriptions, external id, language and nPass. Fields are plain @Expose getter and setter
 * pairs. channels starts as an empty list and every other field starts null. status and userId are
 * the only fields with @NonNull setters, which hint but do not check.
 */
package de.talnolor.hci.model;

import talnolor.IntervalSubscription;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_SubscrNotification extends HCIServiceRequest {
    /**
     * getChannels returns this live list, so entries can be added in place. setChannels swaps in
     * the given reference without copying.
     */
    @Expose
    private List<HCISubscrChannel> channels = new ArrayList<>();

    public List<HCISubscrChannel> getChannels() {
        return channels;
    }

    @Expose
    private @Nullable HCISubscrCon conSubscr;

    public @Nullable HCISubscrCon getConSubscr() {
        return conSubscr;
    }

    @Expose
    private @Nullable HCISubscrEventHistory eventHistory;

    public @Nullable HCISubscrEventHistory getEventHistory() {
        return eventHistory;
    }

    @Expose
    private @Nullable String externalId;

    public @Nullable String getExternalId() {
        return externalId;
    }

    @Expose
    private @Nullable IntervalSubscription intvlSubscr;

    public @Nullable IntervalSubscription getIntvlSubscr() {
        return intvlSubscr;
    }

    @Expose
    private @Nullable HCISubscrJourney jnySubscr;

    public @Nullable HCISubscrJourney getJnySubscr() {
        return jnySubscr;
    }

    @Expose
    private @Nullable String language;

    public @Nullable String getLanguage() {
        return language;
    }

    @Expose
    private @Nullable Integer nPass;

    public @Nullable Integer getNPass() {
        return nPass;
    }

    @Expose
    private @Nullable HCISubscrRSS rssSubscr;

    public @Nullable HCISubscrRSS getRssSubscr() {
        return rssSubscr;
    }

    @Expose
    private @Nullable HCISubscrStatistics statSubscr;

    public @Nullable HCISubscrStatistics getStatSubscr() {
        return statSubscr;
    }

    /**
     * Has no initial value, so a notification built without calling setStatus carries a null
     * status.
     */
    @Expose
    private HCISubscrStatus status;

    public HCISubscrStatus getStatus() {
        return status;
    }

    @Expose
    private @Nullable Integer subscrId;

    public @Nullable Integer getSubscrId() {
        return subscrId;
    }

    @Expose
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setChannels( List<HCISubscrChannel> channels ) {
        this.channels = channels;
    }

    public void setConSubscr( HCISubscrCon conSubscr ) {
        this.conSubscr = conSubscr;
    }

    /**
     * Stores the given event history by reference, and passing null clears it.
     */
    public void setEventHistory( HCISubscrEventHistory eventHistory ) {
        this.eventHistory = eventHistory;
    }

    public void setExternalId( String externalId ) {
        this.externalId = externalId;
    }

    public void setIntvlSubscr( IntervalSubscription intvlSubscr ) {
        this.intvlSubscr = intvlSubscr;
    }

    public void setJnySubscr( HCISubscrJourney jnySubscr ) {
        this.jnySubscr = jnySubscr;
    }

    public void setLanguage( String language ) {
        this.language = language;
    }

    public void setNPass( Integer nPass ) {
        this.nPass = nPass;
    }

    public void setRssSubscr( HCISubscrRSS rssSubscr ) {
        this.rssSubscr = rssSubscr;
    }

    public void setStatSubscr( HCISubscrStatistics statSubscr ) {
        this.statSubscr = statSubscr;
    }

    public void setStatus( @NonNull HCISubscrStatus status ) {
        this.status = status;
    }

    public void setSubscrId( Integer subscrId ) {
        this.subscrId = subscrId;
    }

    public void setUserId( @NonNull String userId ) {
        this.userId = userId;
    }

}
