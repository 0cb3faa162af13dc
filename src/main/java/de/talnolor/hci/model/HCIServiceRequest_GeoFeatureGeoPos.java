/*
 * Carries a geo-feature search by position: a geographic selection, a result limit, a provider
 * name, a query string, a feature type selection and a validity selection. Every field is
 * Expose-marked, has no initialiser and is null until its setter runs, and no setter checks its
 * argument.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIServiceRequest_GeoFeatureGeoPos extends HCIServiceRequest {

    @Expose
    private HCIGeoSelection geoSelect;

    @Nullable
    public HCIGeoSelection getGeoSelect() {
        return geoSelect;
    }

    public void setGeoSelect(HCIGeoSelection geoSelect) {
        this.geoSelect = geoSelect;
    }

    /**
     * This field is an Integer with no initialiser, so it stays null rather than 0 until
     * setMaxResults runs. Nothing here bounds it, so zero or negative values are accepted as
     * given.
     */
    @Expose
    private Integer maxResults;

    @Nullable
    public Integer getMaxResults() {
        return maxResults;
    }

    public void setMaxResults(Integer maxResults) {
        this.maxResults = maxResults;
    }

    @Expose
    private String provider;

    @Nullable
    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    @Expose
    private String query;

    @Nullable
    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    @Expose
    private HCIGeoFeatureTypeSelection typeSelect;

    @Nullable
    public HCIGeoFeatureTypeSelection getTypeSelect() {
        return typeSelect;
    }

    public void setTypeSelect(HCIGeoFeatureTypeSelection typeSelect) {
        this.typeSelect = typeSelect;
    }

    @Expose
    private HCIGeoFeatureValiditySelection validity;

    @Nullable
    public HCIGeoFeatureValiditySelection getValidity() {
        return validity;
    }

    public void setValidity(HCIGeoFeatureValiditySelection validity) {
        this.validity = validity;
    }
}
