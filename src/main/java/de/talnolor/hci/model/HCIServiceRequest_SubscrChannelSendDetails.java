package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import haf.HafField;

/**
 * Both the address and the channel type are required and have no default.
 */
public class HCIServiceRequest_SubscrChannelSendDetails extends HCIServiceRequest {
    @HafField
    private String address;

    public String getAddress() {
        return address;
    }

    @HafField
    private HCISubscrChannelType channelType;

    public HCISubscrChannelType getChannelType() {
        return channelType;
    }

    public void setAddress( @NonNull String address ) {
        this.address = address;
    }

    public void setChannelType( @NonNull HCISubscrChannelType channelType ) {
        this.channelType = channelType;
    }

}
