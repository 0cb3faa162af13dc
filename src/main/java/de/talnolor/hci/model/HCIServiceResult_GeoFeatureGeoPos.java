/*
 * Result payload that holds a list of geo features and an optional common block.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_GeoFeatureGeoPos extends HCIServiceResult {
    @Expose
    private HCICommon common;

    @Expose
    private List<HCIGeoFeature> geoFeatures;

    /**
     * geoFeatures starts as an empty list, so a missing key reads as zero features, while common
     * stays null.
     */
    public HCIServiceResult_GeoFeatureGeoPos() {
        geoFeatures = new ArrayList<>();
    }

    @Nullable
    public HCICommon getCommon() {
        return common;
    }

    /**
     * Returns the live list, so mutations by a caller show up in this object.
     */
    public List<HCIGeoFeature> getGeoFeatures() {
        return geoFeatures;
    }

    public void setCommon(final HCICommon common) {
        this.common = common;
    }

    /**
     * Replaces the list wholesale without copying; null is accepted.
     */
    public void setGeoFeatures(final List<HCIGeoFeature> geoFeatures) {
        this.geoFeatures = geoFeatures;
    }
}
