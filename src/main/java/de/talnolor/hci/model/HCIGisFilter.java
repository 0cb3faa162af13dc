package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import haf.gb0;

/**
 * detailed filter definition
 *
 */
public class HCIGisFilter {

    @gb0
    private HCIGisFilterMode mode;

    @gb0
    private HCIGisProfile profile;

    @gb0
    private HCIGisFilterType type;

    /**
     * Free-form string that is neither parsed nor checked.
     */
    @gb0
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
