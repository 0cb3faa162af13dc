/*
 * Holds the parameters of a location search, with its @Expose fields marked for Gson
 * serialization. Each Boolean flag starts as FALSE and maxLoc at 1000, each matching its
 * @DefaultValue annotation, and locFltrL starts empty. Only query begins null, which its @Nullable
 * getter reflects. Getters and setters pass the stored references straight through with no checks.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import haf.Versions;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_LocSearch extends HCIServiceRequest {
    @Expose private List<HCILocationFilter> locFltrL = new ArrayList();
    @Versions({"DB.VD.4", "DB.VD.5", "DB.VD.6"}) @DefaultValue("false") @Expose private Boolean getAttributes = Boolean.FALSE;
    @Versions({"DB.VD.4", "DB.VD.5", "DB.VD.6"}) @DefaultValue("false") @Expose private Boolean getInfotexts = Boolean.FALSE;
    @DefaultValue("false") @Expose private Boolean getPOIs = Boolean.FALSE;
    @DefaultValue("false") @Expose private Boolean getProducts = Boolean.FALSE;
    @DefaultValue("false") @Expose private Boolean getStops = Boolean.FALSE;
    /**
     * maxLoc is a boxed Integer, and setMaxLoc stores any value unchecked. For example,
     * setMaxLoc(0) is kept as 0 and setMaxLoc(null) as null.
     */
    @DefaultValue("1000") @Expose private Integer maxLoc = 1000;
    @Versions({"RMV.9"}) @Expose private String query;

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
