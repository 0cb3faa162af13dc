/*
 * Pairs a user id with an optional HCISubscrChannel for a channel update. Only setUserId carries
 * @NonNull, which is a lint hint. Both fields stay null until set, so the channel may be left out.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIServiceRequest_SubscrChannelUpdate extends HCIServiceRequest {
    @Expose
    private @Nullable HCISubscrChannel channel;

    public @Nullable HCISubscrChannel getChannel() {
        return channel;
    }

    @Expose
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setChannel( HCISubscrChannel channel ) {
        this.channel = channel;
    }

    public void setUserId( @NonNull String userId ) {
        this.userId = userId;
    }

}
