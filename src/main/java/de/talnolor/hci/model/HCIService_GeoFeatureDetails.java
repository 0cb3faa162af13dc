/*
 * Pairs a geo feature details request with its result in one Gson object; req and res start null,
 * are set independently, and their getters return whatever was last stored.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIService_GeoFeatureDetails {

    
    @Expose
    private HCIServiceRequest_GeoFeatureDetails req;
    
    @Nullable
    public HCIServiceRequest_GeoFeatureDetails getReq() {
        return req;
    }

    
    public void setReq(HCIServiceRequest_GeoFeatureDetails req) {
        this.req = req;
    }

    
    @Expose
    private HCIServiceResult_GeoFeatureDetails res;
    
    @Nullable
    public HCIServiceResult_GeoFeatureDetails getRes() {
        return res;
    }

    
    public void setRes(HCIServiceResult_GeoFeatureDetails res) {
        this.res = res;
    }

}
