/*
 * Holds the parameters of a match request, with its @Expose fields marked for Gson serialization.
 * The two lists, jnyFltrL and tracePtL, start empty. Every other field starts null, which is why
 * each of their getters is marked @Nullable. Setters store what they are given, null included,
 * with no checks or copies.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_MatchMe extends HCIServiceRequest {
    @Expose private String devId;
    @Expose private String dir;
    @Expose private String jid;
    @Expose private List<HCIJourneyFilter> jnyFltrL = new ArrayList();
    /**
     * locEntry and locExit are separate HCILocation fields with independent setters, and nothing
     * here ties one to the other.
     */
    @Expose private HCILocation locEntry;
    @Expose private HCILocation locExit;
    @Expose private String search;
    /**
     * getTracePtL returns the stored reference, so points added to the returned list become part
     * of this request.
     */
    @Expose private List<HCITracePoint> tracePtL = new ArrayList();

    @Nullable
    public String getDevId() {
        return this.devId;
    }

    @Nullable
    public String getDir() {
        return this.dir;
    }

    @Nullable
    public String getJid() {
        return this.jid;
    }

    public List<HCIJourneyFilter> getJnyFltrL() {
        return this.jnyFltrL;
    }

    @Nullable
    public HCILocation getLocEntry() {
        return this.locEntry;
    }

    @Nullable
    public HCILocation getLocExit() {
        return this.locExit;
    }

    @Nullable
    public String getSearch() {
        return this.search;
    }

    public List<HCITracePoint> getTracePtL() {
        return this.tracePtL;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }

    public void setLocEntry(HCILocation locEntry) {
        this.locEntry = locEntry;
    }

    public void setLocExit(HCILocation locExit) {
        this.locExit = locExit;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setTracePtL(List<HCITracePoint> tracePtL) {
        this.tracePtL = tracePtL;
    }
}
