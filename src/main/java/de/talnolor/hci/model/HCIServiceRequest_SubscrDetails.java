/*
 * Requests the details of one subscription, identified by subscrId and userId, with an optional
 * channel id, channel type and eventsFrom string. channelType starts as UNDEF, matching its
 * @DefaultValue. The other fields are null until set.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

public class HCIServiceRequest_SubscrDetails extends HCIServiceRequest {
    @Expose
    private @Nullable String channelId;

    public @Nullable String getChannelId() {
        return channelId;
    }

    @Expose
    @DefaultValue("UNDEF")
    private HCISubscrChannelType channelType = HCISubscrChannelType.UNDEF;

    public HCISubscrChannelType getChannelType() {
        return channelType;
    }

    @Expose
    private @Nullable String eventsFrom;

    public @Nullable String getEventsFrom() {
        return eventsFrom;
    }

    @Expose
    private Integer subscrId;

    public Integer getSubscrId() {
        return subscrId;
    }

    @Expose
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setChannelId( String channelId ) {
        this.channelId = channelId;
    }

    public void setChannelType( HCISubscrChannelType channelType ) {
        this.channelType = channelType;
    }

    public void setEventsFrom( String eventsFrom ) {
        this.eventsFrom = eventsFrom;
    }

    public void setSubscrId( @NonNull Integer subscrId ) {
        this.subscrId = subscrId;
    }

    public void setUserId( @NonNull String userId ) {
        this.userId = userId;
    }

}
