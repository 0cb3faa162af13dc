package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import haf.HafField;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_SubscrNotification extends HCIServiceRequest {
    /**
     * The channel list starts empty, is returned live by the getter, and can be replaced with null
     * through the setter.
     */
    @HafField
    private List<HCISubscrChannel> channels = new ArrayList<>();

    public List<HCISubscrChannel> getChannels() {
        return channels;
    }

    @HafField
    private @Nullable HCISubscrCon conSubscr;

    public @Nullable HCISubscrCon getConSubscr() {
        return conSubscr;
    }

    @HafField
    private @Nullable HCISubscrEventHistory eventHistory;

    public @Nullable HCISubscrEventHistory getEventHistory() {
        return eventHistory;
    }

    @HafField
    private @Nullable String externalId;

    public @Nullable String getExternalId() {
        return externalId;
    }

    @HafField
    private @Nullable HCISubscrIntvl intvlSubscr;

    public @Nullable HCISubscrIntvl getIntvlSubscr() {
        return intvlSubscr;
    }

    @HafField
    private @Nullable HCISubscrJourney jnySubscr;

    public @Nullable HCISubscrJourney getJnySubscr() {
        return jnySubscr;
    }

    @HafField
    private @Nullable String language;

    public @Nullable String getLanguage() {
        return language;
    }

    @HafField
    private @Nullable Integer nPass;

    public @Nullable Integer getNPass() {
        return nPass;
    }

    @HafField
    private @Nullable HCISubscrRSS rssSubscr;

    public @Nullable HCISubscrRSS getRssSubscr() {
        return rssSubscr;
    }

    @HafField
    private @Nullable HCISubscrStatistics statSubscr;

    public @Nullable HCISubscrStatistics getStatSubscr() {
        return statSubscr;
    }

    /**
     * status has no default value and stays null until setStatus is called.
     */
    @HafField
    private HCISubscrStatus status;

    public HCISubscrStatus getStatus() {
        return status;
    }

    /**
     * subscrId is nullable here, unlike in SubscrDetails, where it is required.
     */
    @HafField
    private @Nullable Integer subscrId;

    public @Nullable Integer getSubscrId() {
        return subscrId;
    }

    @HafField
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

    public void setEventHistory( HCISubscrEventHistory eventHistory ) {
        this.eventHistory = eventHistory;
    }

    public void setExternalId( String externalId ) {
        this.externalId = externalId;
    }

    public void setIntvlSubscr( HCISubscrIntvl intvlSubscr ) {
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
