/*
 * Holds the answer to a statistics subscription request as a Gson data bean: station pairs,
 * journey filters, channels, a regExtId, language, id and status. The three lists start empty, and
 * the constructor sets regExtId to 0 to match its @DefaultValue annotation. As a result, an
 * instance built through that constructor without those keys reads empty lists and 0 instead of
 * null.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * HCISubscrResultStatistics
 * <p>
 * Result to the subscription request (statistics)
 */

public class HCISubscrResultStatistics {
    @Expose
    private List<HCISubscrChannel> channels = new ArrayList<>();

    @Expose
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();

    @Expose
    private String language;

    @Expose
    @DefaultValue("0")
    private Integer regExtId;

    /**
     * Each entry is an HCISubscrStationPair. The list may hold any number of pairs, including
     * none, and nothing here filters out duplicates.
     */
    @Expose
    private List<HCISubscrStationPair> stPairL = new ArrayList<>();

    @Expose
    private HCISubscrStatus status;

    @Expose
    private Integer subscrId;

    public HCISubscrResultStatistics() {
        regExtId = 0;
    }

    public List<HCISubscrChannel> getChannels() {
        return channels;
    }

    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }

    @Nullable
    public String getLanguage() {
        return language;
    }

    public Integer getRegExtId() {
        return regExtId;
    }

    /**
     * Returns the live list, so changes made by the caller show up here.
     */
    public List<HCISubscrStationPair> getStPairL() {
        return stPairL;
    }

    public HCISubscrStatus getStatus() {
        return status;
    }

    public Integer getSubscrId() {
        return subscrId;
    }

    public void setChannels(List<HCISubscrChannel> channels) {
        this.channels = channels;
    }

    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Accepts null, which overrides the constructor's 0.
     */
    public void setRegExtId(Integer regExtId) {
        this.regExtId = regExtId;
    }

    public void setStPairL(List<HCISubscrStationPair> stPairL) {
        this.stPairL = stPairL;
    }

    public void setStatus(@NonNull HCISubscrStatus status) {
        this.status = status;
    }

    public void setSubscrId(@NonNull Integer subscrId) {
        this.subscrId = subscrId;
    }

}
