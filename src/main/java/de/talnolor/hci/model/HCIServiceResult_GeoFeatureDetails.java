/*
 * Result payload for a single geo feature plus an optional common block.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIServiceResult_GeoFeatureDetails extends HCIServiceResult {
    @Expose
    private HCICommon common;

    @Expose
    private HCIGeoFeature geoFeature;

    public HCIServiceResult_GeoFeatureDetails() {
    }

    @Nullable
    public HCICommon getCommon() {
        return common;
    }

    @Nullable
    public HCIGeoFeature getGeoFeature() {
        return geoFeature;
    }

    public void setCommon(final HCICommon common) {
        this.common = common;
    }

    public void setGeoFeature(final HCIGeoFeature geoFeature) {
        this.geoFeature = geoFeature;
    }
}
