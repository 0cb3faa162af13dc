/*
 * Holds a small request bean that extends HCIServiceRequest, with four Gson-exposed fields: a
 * nullable date string, two flags defaulting to false and true, and a filter list that starts
 * empty. The setters store values directly, and the getters hand back the same references.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_JourneyGraph extends HCIServiceRequest {

    @Expose
    private String date;

    @Expose
    @DefaultValue("false")
    private Boolean getPasslist = false;

    @Expose
    @DefaultValue("true")
    private Boolean getProductStartEndInfo = true;

    @Expose
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<HCIJourneyFilter>();

    @Nullable
    public String getDate() {
        return date;
    }

    public Boolean getGetPasslist() {
        return getPasslist;
    }

    public Boolean getGetProductStartEndInfo() {
        return getProductStartEndInfo;
    }

    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setGetPasslist(Boolean getPasslist) {
        this.getPasslist = getPasslist;
    }

    public void setGetProductStartEndInfo(Boolean getProductStartEndInfo) {
        this.getProductStartEndInfo = getProductStartEndInfo;
    }

    public void setJnyFltrL(@NonNull List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }

}
