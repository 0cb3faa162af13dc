/*
 * Describes a subscription channel to create for a user: its type, an active flag, an optional
 * address, channel id, language and name, and lists of options and subscription types. Only type
 * and userId have @NonNull setters, and no code enforces that hint. The active field starts true,
 * in step with its @DefaultValue, and both lists start empty.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_SubscrChannelCreate extends HCIServiceRequest {
    @Expose
    @DefaultValue("true")
    private Boolean active = true;

    public Boolean getActive() {
        return active;
    }

    @Expose
    private @Nullable String address;

    public @Nullable String getAddress() {
        return address;
    }

    @Expose
    private @Nullable String channelId;

    public @Nullable String getChannelId() {
        return channelId;
    }

    @Expose
    private @Nullable String language;

    public @Nullable String getLanguage() {
        return language;
    }

    @Expose
    private @Nullable String name;

    public @Nullable String getName() {
        return name;
    }

    /**
     * getOptions returns this live list, so options can be added in place. setOptions replaces it
     * by reference, so setting null makes the getter return null.
     */
    @Expose
    private List<HCISubscrChannelOption> options = new ArrayList<>();

    public List<HCISubscrChannelOption> getOptions() {
        return options;
    }

    /**
     * Follows the same rule as options: it starts empty, is handed out by reference and is
     * replaced without copying.
     */
    @Expose
    private List<HCISubscrType> subscrTypes = new ArrayList<>();

    public List<HCISubscrType> getSubscrTypes() {
        return subscrTypes;
    }

    @Expose
    private HCISubscrChannelType type;

    public HCISubscrChannelType getType() {
        return type;
    }

    @Expose
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setActive( Boolean active ) {
        this.active = active;
    }

    public void setAddress( String address ) {
        this.address = address;
    }

    public void setChannelId( String channelId ) {
        this.channelId = channelId;
    }

    public void setLanguage( String language ) {
        this.language = language;
    }

    public void setName( String name ) {
        this.name = name;
    }

    public void setOptions( List<HCISubscrChannelOption> options ) {
        this.options = options;
    }

    public void setSubscrTypes( List<HCISubscrType> subscrTypes ) {
        this.subscrTypes = subscrTypes;
    }

    public void setType( @NonNull HCISubscrChannelType type ) {
        this.type = type;
    }

    public void setUserId( @NonNull String userId ) {
        this.userId = userId;
    }

}
