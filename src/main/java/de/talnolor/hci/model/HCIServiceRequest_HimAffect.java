/*
 * Carries a query for what a HIM entry affects: its id, a begin and end date and time, direction
 * locations, journey filters, and limits on changes, distance and duration. Each Expose-marked
 * field has a plain getter and setter with no validation, so the fields can be set in any order.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_HimAffect extends HCIServiceRequest {

    /**
     * dateB with timeB and dateE with timeE are separate strings; nothing here checks their format
     * or that the begin comes before the end.
     */
    @Expose
    private String dateB;

    @Nullable
    public String getDateB() {
        return dateB;
    }

    public void setDateB(String dateB) {
        this.dateB = dateB;
    }

    @Expose
    private String dateE;

    @Nullable
    public String getDateE() {
        return dateE;
    }

    public void setDateE(String dateE) {
        this.dateE = dateE;
    }

    /**
     * This list starts out empty, and getDirLocL returns that same list, so callers can append to
     * it. The NonNull setter swaps it out for another list.
     */
    @Expose
    private List<HCILocation> dirLocL = new ArrayList<>();

    public List<HCILocation> getDirLocL() {
        return dirLocL;
    }

    public void setDirLocL(@NonNull List<HCILocation> dirLocL) {
        this.dirLocL = dirLocL;
    }

    /**
     * This field has no initialiser, so it is null until setHimId runs, even though the getter is
     * not marked Nullable.
     */
    @Expose
    private String himId;

    public String getHimId() {
        return himId;
    }

    public void setHimId(@NonNull String himId) {
        this.himId = himId;
    }

    /**
     * This list also starts out empty, but unlike dirLocL its setter carries no NonNull mark and
     * accepts null.
     */
    @Expose
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();

    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }

    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }

    /**
     * Starts at 1000, matching its DefaultValue. maxDist and maxDur have no default and stay null.
     */
    @Expose
    @DefaultValue("1000")
    private Integer maxChg = 1000;

    public Integer getMaxChg() {
        return maxChg;
    }

    public void setMaxChg(Integer maxChg) {
        this.maxChg = maxChg;
    }

    @Expose
    private Integer maxDist;

    @Nullable
    public Integer getMaxDist() {
        return maxDist;
    }

    public void setMaxDist(Integer maxDist) {
        this.maxDist = maxDist;
    }

    @Expose
    private Integer maxDur;

    @Nullable
    public Integer getMaxDur() {
        return maxDur;
    }

    public void setMaxDur(Integer maxDur) {
        this.maxDur = maxDur;
    }

    @Expose
    private String timeB;

    @Nullable
    public String getTimeB() {
        return timeB;
    }

    public void setTimeB(String timeB) {
        this.timeB = timeB;
    }

    @Expose
    private String timeE;

    @Nullable
    public String getTimeE() {
        return timeE;
    }

    public void setTimeE(String timeE) {
        this.timeE = timeE;
    }
}
