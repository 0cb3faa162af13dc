/*
 * Holds three strings for confirming a subscription channel: the channel id, the confirmation
 * token and the user id. Each is an @Expose field with a getter and a @NonNull setter. That
 * annotation is a lint hint only, and all three fields stay null until their setter is called.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;

public class HCIServiceRequest_SubscrChannelConfirm extends HCIServiceRequest {
    @Expose
    private String channelId;

    public String getChannelId() {
        return channelId;
    }

    @Expose
    private String confirmationToken;

    public String getConfirmationToken() {
        return confirmationToken;
    }

    @Expose
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setChannelId( @NonNull String channelId ) {
        this.channelId = channelId;
    }

    public void setConfirmationToken( @NonNull String confirmationToken ) {
        this.confirmationToken = confirmationToken;
    }

    public void setUserId( @NonNull String userId ) {
        this.userId = userId;
    }

}
