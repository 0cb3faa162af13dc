/*
 * Holds an address string and a HCISubscrChannelType for a send-details request, both exposed to
 * Gson. Their @NonNull setters perform no check, so each field stays null until its setter runs.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;

public class HCIServiceRequest_SubscrChannelSendDetails extends HCIServiceRequest {
    @Expose
    private String address;

    public String getAddress() {
        return address;
    }

    @Expose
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
