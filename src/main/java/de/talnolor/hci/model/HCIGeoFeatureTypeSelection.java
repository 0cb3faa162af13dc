/*
 * Holds one type-and-subtype pair for Gson; either part may be null, and nothing here ties a
 * subtype to a particular type.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

/**
 * Defines types and subtypes of software relevant service areas.
 */
public class HCIGeoFeatureTypeSelection {
    @Expose
    private HCIGeoFeatureType type;
    @Expose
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
