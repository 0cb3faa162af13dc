/*
 * Holds the inputs of a request extending HCIServiceRequest as Gson-exposed fields, with plain
 * getters and setters and no checks. Dates and times are kept as strings formatted by the caller,
 * so no parsing or validation happens here. singleTicket starts as true and viaL starts as an
 * empty list, and all other fields stay null until set.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_TariffSearch extends HCIServiceRequest {
    @Expose
    private HCILocation arr;

    @Expose
    private HCILocation dep;

    @Expose
    private String fareGroup;

    @Expose
    private String purchaseDate;

    @Expose
    @DefaultValue("true")
    private Boolean singleTicket = true;

    @Expose
    private String travelDate;

    @Expose
    private String travelTime;

    @Expose
    private String trfCtx;

    /**
     * Empty list by default, and getViaL hands back this same list, so callers can add entries in
     * place.
     */
    @Expose
    private List<HCITariffVia> viaL = new ArrayList<>();


    @Nullable
    public HCILocation getArr() {
        return arr;
    }

    @Nullable
    public HCILocation getDep() {
        return dep;
    }

    @Nullable
    public String getFareGroup() {
        return fareGroup;
    }

    @Nullable
    public String getPurchaseDate() {
        return purchaseDate;
    }

    public Boolean getSingleTicket() {
        return singleTicket;
    }

    @Nullable
    public String getTravelDate() {
        return travelDate;
    }

    @Nullable
    public String getTravelTime() {
        return travelTime;
    }

    @Nullable
    public String getTrfCtx() {
        return trfCtx;
    }

    public List<HCITariffVia> getViaL() {
        return viaL;
    }

    public void setArr(HCILocation arr) {
        this.arr = arr;
    }

    public void setDep(HCILocation dep) {
        this.dep = dep;
    }

    public void setFareGroup(String fareGroup) {
        this.fareGroup = fareGroup;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public void setSingleTicket(Boolean singleTicket) {
        this.singleTicket = singleTicket;
    }

    public void setTravelDate(String travelDate) {
        this.travelDate = travelDate;
    }

    public void setTravelTime(String travelTime) {
        this.travelTime = travelTime;
    }

    public void setTrfCtx(String trfCtx) {
        this.trfCtx = trfCtx;
    }

    /**
     * Replaces the list reference, so passing null here makes getViaL return null.
     */
    public void setViaL(List<HCITariffVia> viaL) {
        this.viaL = viaL;
    }

}
