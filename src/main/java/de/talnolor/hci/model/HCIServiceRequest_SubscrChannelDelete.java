/*
 * Names the channel to delete and the user id through two @Expose strings. Both are set through
 * @NonNull setters that only hint, and both stay null until set.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;

public class HCIServiceRequest_SubscrChannelDelete extends HCIServiceRequest {
    @Expose
    private String channelId;

    public String getChannelId() {
        return channelId;
    }

    @Expose
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setChannelId( @NonNull String channelId ) {
        this.channelId = channelId;
    }

    public void setUserId( @NonNull String userId ) {
        this.userId = userId;
    }

}
