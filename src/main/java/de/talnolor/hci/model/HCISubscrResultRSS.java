/*
 * Holds the answer to an RSS subscription request as a Gson data bean: a subscription id and
 * status, an optional language and feed address string, and a channel list that starts empty.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * HCISubscrResultRSS
 * <p>
 * Result to the subscription request (RSS)
 */

public class HCISubscrResultRSS {
    @Expose
    private List<HCISubscrChannel> channels = new ArrayList<>();

    @Expose
    private String language;

    @Expose
    private String rssAddress;

    @Expose
    private HCISubscrStatus status;

    @Expose
    private Integer subscrId;

    /**
     * Returns the live list rather than a copy.
     */
    public List<HCISubscrChannel> getChannels() {
        return channels;
    }

    @Nullable
    public String getLanguage() {
        return language;
    }

    /**
     * Returned exactly as received; nothing here checks that the string is a well-formed address.
     */
    @Nullable
    public String getRssAddress() {
        return rssAddress;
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

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setRssAddress(String rssAddress) {
        this.rssAddress = rssAddress;
    }

    public void setStatus(@NonNull HCISubscrStatus status) {
        this.status = status;
    }

    public void setSubscrId(@NonNull Integer subscrId) {
        this.subscrId = subscrId;
    }

}
