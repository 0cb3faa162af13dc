/*
 * Holds the answer to a connection subscription request as a Gson data bean: an assigned id, a
 * status, an optional context string and language, and a channel list that starts empty.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * HCISubscrResultCon
 * <p>
 * Result to the subscription request (connection)
 */

public class HCISubscrResultCon {
    @Expose
    private List<HCISubscrChannel> channels = new ArrayList<>();

    @Expose
    private String ctxRecon;

    @Expose
    private String language;

    @Expose
    private HCISubscrStatus status;

    /**
     * Integer with no default, so getSubscrId returns null until JSON or setSubscrId supplies a
     * value, and unboxing it to int before then throws.
     */
    @Expose
    private Integer subscrId;

    public List<HCISubscrChannel> getChannels() {
        return channels;
    }

    @Nullable
    public String getCtxRecon() {
        return ctxRecon;
    }

    @Nullable
    public String getLanguage() {
        return language;
    }

    public HCISubscrStatus getStatus() {
        return status;
    }

    public Integer getSubscrId() {
        return subscrId;
    }

    /**
     * Stores the reference directly, so later changes to the caller's list show up here.
     */
    public void setChannels(List<HCISubscrChannel> channels) {
        this.channels = channels;
    }

    public void setCtxRecon(String ctxRecon) {
        this.ctxRecon = ctxRecon;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setStatus(@NonNull HCISubscrStatus status) {
        this.status = status;
    }

    public void setSubscrId(@NonNull Integer subscrId) {
        this.subscrId = subscrId;
    }

}
