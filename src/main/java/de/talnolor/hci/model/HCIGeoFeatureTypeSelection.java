package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.gb0;

/**
 * Defines types and subtypes of software relevant service areas.
 */
public class HCIGeoFeatureTypeSelection {
    /**
     * Both fields are optional; either getter may return null when the value was never set.
     */
    @gb0
    private HCIGeoFeatureType type;
    @gb0
    private String subType;

    @Nullable
    public String getSubType() {
        return subType;
    }

    @Nullable
    public HCIGeoFeatureType getType() {
        return type;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setType(HCIGeoFeatureType type) {
        this.type = type;
    }
}
