/*
 * Holds a subscription user's settings as a plain data object for Gson: two channel lists, an
 * optional hysteresis setting, a language, pause begin and end strings, and a user id. The no-arg
 * constructor starts both lists empty, so a new instance has empty lists rather than null. The
 * other fields stay null until a setter or the JSON fills them.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCISubscrUserDetails {

    @Expose
    private List<HCISubscrChannel> availableChannels;
    @Expose
    private List<HCISubscrChannel> channels;
    @Expose
    private HCISubscrHysteresisCon hysteresis;
    @Expose
    private String language;
    @Expose
    private String pauseBegin;
    @Expose
    private String pauseEnd;
    @Expose
    private String userId;

    /**
     * Creating the lists here means both list getters return empty lists, not null, unless a
     * setter later replaces them.
     */
    public HCISubscrUserDetails() {
        availableChannels = new ArrayList<HCISubscrChannel>();
        channels = new ArrayList<HCISubscrChannel>();
    }

    /**
     * Returns the list this object holds, not a copy, so a caller that adds to or removes from it
     * changes this object.
     */
    public List<HCISubscrChannel> getAvailableChannels() {
        return availableChannels;
    }

    public List<HCISubscrChannel> getChannels() {
        return channels;
    }

    @Nullable
    public HCISubscrHysteresisCon getHysteresis() {
        return hysteresis;
    }

    @Nullable
    public String getLanguage() {
        return language;
    }

    @Nullable
    public String getPauseBegin() {
        return pauseBegin;
    }

    @Nullable
    public String getPauseEnd() {
        return pauseEnd;
    }

    public String getUserId() {
        return userId;
    }

    public void setAvailableChannels(List<HCISubscrChannel> availableChannels) {
        this.availableChannels = availableChannels;
    }

    public void setChannels(List<HCISubscrChannel> channels) {
        this.channels = channels;
    }

    public void setHysteresis(HCISubscrHysteresisCon hysteresis) {
        this.hysteresis = hysteresis;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPauseBegin(String pauseBegin) {
        this.pauseBegin = pauseBegin;
    }

    public void setPauseEnd(String pauseEnd) {
        this.pauseEnd = pauseEnd;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

}
