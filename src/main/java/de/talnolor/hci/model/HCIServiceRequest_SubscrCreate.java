/*
 * Gathers what a subscription-create request sends: the user id, a list of HCISubscrChannel, an
 * optional external id, language and nPass, and optional subscription bodies for connections,
 * intervals, journeys, RSS and statistics. Nothing in the class requires exactly one subscription
 * body to be set; any combination, including none, is stored and exposed as given. getDetails
 * starts false, matching its @DefaultValue, and channels starts as an empty list. Every other
 * field is null until set.
 */
package de.talnolor.hci.model;

import talnolor.IntervalSubscription;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_SubscrCreate extends HCIServiceRequest {
    /**
     * getChannels returns this live list, so channels can be added in place. setChannels stores
     * the given reference without copying, and setting null makes getChannels return null.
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
    private @Nullable String externalId;

    public @Nullable String getExternalId() {
        return externalId;
    }

    /**
     * The field is itself named getDetails, so its getter reads getGetDetails. Under Gson's
     * default naming, the JSON key follows the field name.
     */
    @Expose
    @DefaultValue("false")
    private Boolean getDetails = false;

    public Boolean getGetDetails() {
        return getDetails;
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

    public void setExternalId( String externalId ) {
        this.externalId = externalId;
    }

    public void setGetDetails( Boolean getDetails ) {
        this.getDetails = getDetails;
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

    public void setUserId( @NonNull String userId ) {
        this.userId = userId;
    }

}
