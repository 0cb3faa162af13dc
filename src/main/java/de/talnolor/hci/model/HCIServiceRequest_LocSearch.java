package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.HciField;
import haf.ProfileVersions;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Request payload for a location search. All the content flags start false, so a caller must
 * switch on the kinds of result it wants.
 */
public class HCIServiceRequest_LocSearch extends HCIServiceRequest {
    @HciField private List<HCILocationFilter> locFltrL = new ArrayList();
    /**
     * Attributes and infotexts are only listed for the DB.VD.4 to DB.VD.6 profile versions.
     */
    @ProfileVersions({"DB.VD.4", "DB.VD.5", "DB.VD.6"}) @DefaultValue("false") @HciField private Boolean getAttributes = Boolean.FALSE;
    @ProfileVersions({"DB.VD.4", "DB.VD.5", "DB.VD.6"}) @DefaultValue("false") @HciField private Boolean getInfotexts = Boolean.FALSE;
    @DefaultValue("false") @HciField private Boolean getPOIs = Boolean.FALSE;
    @DefaultValue("false") @HciField private Boolean getProducts = Boolean.FALSE;
    @DefaultValue("false") @HciField private Boolean getStops = Boolean.FALSE;
    /**
     * Starts at 1000, matching its declared default. The setter accepts null or any integer
     * without checking it.
     */
    @DefaultValue("1000") @HciField private Integer maxLoc = 1000;
    /**
     * Only listed for RMV.9. It stays null unless it is set.
     */
    @ProfileVersions({"RMV.9"}) @HciField private String query;

    public Boolean getGetAttributes() {
        return this.getAttributes;
    }

    public Boolean getGetInfotexts() {
        return this.getInfotexts;
    }

    public Boolean getGetPOIs() {
        return this.getPOIs;
    }

    public Boolean getGetProducts() {
        return this.getProducts;
    }

    public Boolean getGetStops() {
        return this.getStops;
    }

    public List<HCILocationFilter> getLocFltrL() {
        return this.locFltrL;
    }

    public Integer getMaxLoc() {
        return this.maxLoc;
    }

    @Nullable
    public String getQuery() {
        return this.query;
    }

    public void setGetAttributes(Boolean getAttributes) {
        this.getAttributes = getAttributes;
    }

    public void setGetInfotexts(Boolean getInfotexts) {
        this.getInfotexts = getInfotexts;
    }

    public void setGetPOIs(Boolean getPOIs) {
        this.getPOIs = getPOIs;
    }

    public void setGetProducts(Boolean getProducts) {
        this.getProducts = getProducts;
    }

    public void setGetStops(Boolean getStops) {
        this.getStops = getStops;
    }

    /**
     * The caller's list is kept as given, so later changes to it also change this request.
     */
    public void setLocFltrL(List<HCILocationFilter> locFltrL) {
        this.locFltrL = locFltrL;
    }

    public void setMaxLoc(Integer maxLoc) {
        this.maxLoc = maxLoc;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
