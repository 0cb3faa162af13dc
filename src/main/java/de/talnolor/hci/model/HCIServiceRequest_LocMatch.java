/*
 * Holds the parameters of a location-match request, with its @Expose fields marked for Gson
 * serialization. cntry and input start null, while dts and getProducts start at GS and TRUE,
 * matching their @DefaultValue annotations. The @Versions lists on cntry and dts are identical.
 */
package de.talnolor.hci.model;

import talnolor.LocSearchInput;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import haf.Versions;
import haf.DefaultValue;

public class HCIServiceRequest_LocMatch extends HCIServiceRequest {
    @Versions({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a"}) @Expose private String cntry;
    @Expose private LocSearchInput input;
    @DefaultValue("GS") @Versions({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a"}) @Expose private HCILocMatchDataSource dts = HCILocMatchDataSource.GS;
    @DefaultValue("true") @Expose private Boolean getProducts = Boolean.TRUE;

    @Nullable
    public String getCntry() {
        return this.cntry;
    }

    public HCILocMatchDataSource getDts() {
        return this.dts;
    }

    public Boolean getGetProducts() {
        return this.getProducts;
    }

    public LocSearchInput getInput() {
        return this.input;
    }

    public void setCntry(String cntry) {
        this.cntry = cntry;
    }

    public void setDts(HCILocMatchDataSource dts) {
        this.dts = dts;
    }

    public void setGetProducts(Boolean getProducts) {
        this.getProducts = getProducts;
    }

    public void setInput(@NonNull LocSearchInput input) {
        this.input = input;
    }
}
