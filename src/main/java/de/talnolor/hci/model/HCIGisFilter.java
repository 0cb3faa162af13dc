/*
 * Combines a service mode, a filter type, an optional profile and an optional meta string into one
 * filter that Gson serializes through its Expose-marked fields.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

/**
 * detailed filter definition
 *
 */
public class HCIGisFilter {

    @Expose
    private HCIGisFilterMode mode;

    @Expose
    private HCIGisProfile profile;

    @Expose
    private HCIGisFilterType type;

    @Expose
    private String meta;

    @Nullable
    public String getMeta() {
        return meta;
    }

    public HCIGisFilterMode getMode() {
        return mode;
    }

    @Nullable
    public HCIGisProfile getProfile() {
        return profile;
    }

    public HCIGisFilterType getType() {
        return type;
    }

    public void setMeta(String meta) {
        this.meta = meta;
    }

    /**
     * mode and type carry NonNull only on their setters; a new filter still has both null until
     * set, which is why their getters make no promise.
     */
    public void setMode(@NonNull HCIGisFilterMode mode) {
        this.mode = mode;
    }

    public void setProfile(HCIGisProfile profile) {
        this.profile = profile;
    }

    public void setType(@NonNull HCIGisFilterType type) {
        this.type = type;
    }

}
