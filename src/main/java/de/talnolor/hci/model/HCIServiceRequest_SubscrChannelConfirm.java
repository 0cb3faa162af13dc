package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import haf.HafField;

/**
 * Confirms a subscription channel. All three fields are required, with no defaults and non-null
 * setters.
 */
public class HCIServiceRequest_SubscrChannelConfirm extends HCIServiceRequest {
    @HafField
    private String channelId;

    public String getChannelId() {
        return channelId;
    }

    @HafField
    private String confirmationToken;

    public String getConfirmationToken() {
        return confirmationToken;
    }

    @HafField
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setChannelId( @NonNull String channelId ) {
        this.channelId = channelId;
    }

    /**
     * The token is passed through as given; nothing here checks it.
     */
    public void setConfirmationToken( @NonNull String confirmationToken ) {
        this.confirmationToken = confirmationToken;
    }

    public void setUserId( @NonNull String userId ) {
        this.userId = userId;
    }

}
