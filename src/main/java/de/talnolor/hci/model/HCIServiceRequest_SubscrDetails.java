package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import haf.DefaultValue;
import haf.HafField;

/**
 * Fetches a subscription's details. subscrId and userId are required.
 */
public class HCIServiceRequest_SubscrDetails extends HCIServiceRequest {
    @HafField
    private @Nullable String channelId;

    public @Nullable String getChannelId() {
        return channelId;
    }

    /**
     * UNDEF is the default channel type, used when the caller does not narrow it.
     */
    @HafField
    @DefaultValue("UNDEF")
    private HCISubscrChannelType channelType = HCISubscrChannelType.UNDEF;

    public HCISubscrChannelType getChannelType() {
        return channelType;
    }

    /**
     * Optional string with no default; the format is not checked here.
     */
    @HafField
    private @Nullable String eventsFrom;

    public @Nullable String getEventsFrom() {
        return eventsFrom;
    }

    @HafField
    private Integer subscrId;

    public Integer getSubscrId() {
        return subscrId;
    }

    @HafField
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
