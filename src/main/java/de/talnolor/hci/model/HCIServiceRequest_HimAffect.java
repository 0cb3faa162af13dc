package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import haf.HciDefault;
import haf.HciField;

import java.util.ArrayList;
import java.util.List;

/**
 * Request model for an HIM affect query. himId and dirLocL have NonNull setters; himId stays null
 * until set.
 */
public class HCIServiceRequest_HimAffect extends HCIServiceRequest {

    /**
     * The B and E pairs of dates and times are separate optional strings; nothing here checks that
     * they are given together or in order.
     */
    @HciField
    private String dateB;

    @Nullable
    public String getDateB() {
        return dateB;
    }

    public void setDateB(String dateB) {
        this.dateB = dateB;
    }

    @HciField
    private String dateE;

    @Nullable
    public String getDateE() {
        return dateE;
    }

    public void setDateE(String dateE) {
        this.dateE = dateE;
    }

    /**
     * Starts as an empty list; the NonNull setter keeps it from becoming null.
     */
    @HciField
    private List<HCILocation> dirLocL = new ArrayList<>();

    public List<HCILocation> getDirLocL() {
        return dirLocL;
    }

    public void setDirLocL(@NonNull List<HCILocation> dirLocL) {
        this.dirLocL = dirLocL;
    }

    @HciField
    private String himId;

    public String getHimId() {
        return himId;
    }

    public void setHimId(@NonNull String himId) {
        this.himId = himId;
    }

    @HciField
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();

    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }

    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }

    /**
     * Starts at 1000, matching its HciDefault. maxDist and maxDur have no default and stay null.
     */
    @HciField
    @HciDefault("1000")
    private Integer maxChg = 1000;

    public Integer getMaxChg() {
        return maxChg;
    }

    public void setMaxChg(Integer maxChg) {
        this.maxChg = maxChg;
    }

    @HciField
    private Integer maxDist;

    @Nullable
    public Integer getMaxDist() {
        return maxDist;
    }

    public void setMaxDist(Integer maxDist) {
        this.maxDist = maxDist;
    }

    @HciField
    private Integer maxDur;

    @Nullable
    public Integer getMaxDur() {
        return maxDur;
    }

    public void setMaxDur(Integer maxDur) {
        this.maxDur = maxDur;
    }

    @HciField
    private String timeB;

    @Nullable
    public String getTimeB() {
        return timeB;
    }

    public void setTimeB(String timeB) {
        this.timeB = timeB;
    }

    @HciField
    private String timeE;

    @Nullable
    public String getTimeE() {
        return timeE;
    }

    public void setTimeE(String timeE) {
        this.timeE = timeE;
    }
}
