/*
 * Holds the parameters of one request, with its @Expose fields marked for Gson serialization;
 * callers fill it through the setters and read it back through the getters. The constructor gives
 * each Boolean and type the values written in their @DefaultValue annotations, and the three lists
 * start empty. A fresh instance therefore carries those values and empty lists rather than nulls.
 * Only date starts null, which its @Nullable getter reflects.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import haf.Versions;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_LocGraph extends HCIServiceRequest {
    @Expose private String date;
    @Expose private List<HCIJourneyFilter> jnyFltrL = new ArrayList();
    /**
     * The lists are raw ArrayLists assigned to typed fields. Each setter replaces the list
     * reference outright, so a list obtained earlier from a getter is no longer the one held here
     * after a set.
     */
    @Versions({"OEBB.6", "OEBB.7"}) @Expose private List<HCILocationFilter> locFltrL = new ArrayList();
    @Expose private List<HCILocation> locL = new ArrayList();
    @DefaultValue("false") @Expose private Boolean findAequivalent;
    @DefaultValue("true") @Expose private Boolean getInAndOut;
    @DefaultValue("false") @Expose private Boolean getPasslist;
    @DefaultValue("true") @Expose private Boolean getProductStartEndInfo;
    @DefaultValue("RT_GRAPH") @Expose private HCILocGraphType type;

    /**
     * The defaults are set here, not in the field declarations. One Boolean.FALSE and one
     * Boolean.TRUE reference are shared among the flags; Boolean is immutable, so the flags cannot
     * affect each other through them.
     */
    public HCIServiceRequest_LocGraph() {
        Boolean no = Boolean.FALSE;
        this.findAequivalent = no;
        Boolean yes = Boolean.TRUE;
        this.getInAndOut = yes;
        this.getPasslist = no;
        this.getProductStartEndInfo = yes;
        this.type = HCILocGraphType.RT_GRAPH;
    }

    @Nullable public String getDate() {
        return this.date;
    }

    public Boolean getFindAequivalent() {
        return this.findAequivalent;
    }

    public Boolean getGetInAndOut() {
        return this.getInAndOut;
    }

    public Boolean getGetPasslist() {
        return this.getPasslist;
    }

    public Boolean getGetProductStartEndInfo() {
        return this.getProductStartEndInfo;
    }

    public List<HCIJourneyFilter> getJnyFltrL() {
        return this.jnyFltrL;
    }

    public List<HCILocationFilter> getLocFltrL() {
        return this.locFltrL;
    }

    public List<HCILocation> getLocL() {
        return this.locL;
    }

    public HCILocGraphType getType() {
        return this.type;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFindAequivalent(Boolean findAequivalent) {
        this.findAequivalent = findAequivalent;
    }

    public void setGetInAndOut(Boolean getInAndOut) {
        this.getInAndOut = getInAndOut;
    }

    public void setGetPasslist(Boolean getPasslist) {
        this.getPasslist = getPasslist;
    }

    public void setGetProductStartEndInfo(Boolean getProductStartEndInfo) {
        this.getProductStartEndInfo = getProductStartEndInfo;
    }

    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }

    public void setLocFltrL(List<HCILocationFilter> locFltrL) {
        this.locFltrL = locFltrL;
    }

    public void setLocL(@NonNull List<HCILocation> locL) {
        this.locL = locL;
    }

    public void setType(HCILocGraphType type) {
        this.type = type;
    }
}
