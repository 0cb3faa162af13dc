/*
 * Plain holder of four exposed fields for Gson to write and read. The getters return exactly what
 * a setter or the parser stored, and null for anything absent.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

/**
 * A push channel of a subscription user: its id, name, address (token) and type.
 */
public class HCISubscrChannel {
    @Expose
    private String channelId;

    @Expose
    private String name;

    @Expose
    private String address;

    @Expose
    private HCISubscrChannelType type;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    /**
     * The address is not checked, so an empty or outdated string is stored as given.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public HCISubscrChannelType getType() {
        return type;
    }

    public void setType(HCISubscrChannelType type) {
        this.type = type;
    }
}
