/*
 * Holds the parameters of one request in a mutable bean that extends HCIServiceRequest. Every
 * field is marked with Gson's @Expose so that an annotation-aware Gson serializes it. Defaulted
 * fields get the same value from their @DefaultValue and their initializer, and all other fields
 * stay null until set. Getters and setters only read and write single fields, with no checks, so
 * pairs such as the a- and d-prefixed date, time, index and location fields are never compared or
 * tied together here.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

public class HCIServiceRequest_JourneyDetails extends HCIServiceRequest {

    @Expose
    private String aDate;

    @Expose
    @DefaultValue("-1")
    private Integer aIdx = -1;

    @Expose
    private HCILocation aLoc;

    @Expose
    private String aTime;

    @Expose
    private String dDate;

    @Expose
    @DefaultValue("-1")
    private Integer dIdx = -1;

    @Expose
    private HCILocation dLoc;

    @Expose
    private String dTime;

    @Expose
    private String date;

    @Expose
    @DefaultValue("false")
    private Boolean getAltCoordinates = false;

    @Expose
    @DefaultValue("false")
    private Boolean getAnnotations = false;

    /**
     * Unlike most flags here, getPasslist and getPolyline default to true and must be set to false
     * explicitly to turn them off.
     */
    @Expose
    @DefaultValue("true")
    private Boolean getPasslist = true;

    @Expose
    @DefaultValue("true")
    private Boolean getPolyline = true;

    @Expose
    @DefaultValue("false")
    private Boolean getSimpleTrainComposition = false;

    @Expose
    @DefaultValue("false")
    private Boolean getTrainComposition = false;

    @Expose
    private String jid;

    @Expose
    private String name;

    @Expose
    @DefaultValue("false")
    private Boolean polySplitting = false;

    /**
     * The default here is CALC, while the course and struct-graph requests default the same field
     * to CALC_ONLY, so code that builds several request kinds cannot assume one shared default.
     */
    @Expose
    @DefaultValue("CALC")
    private HCIJourneyTrainPosMode trainPosMode = HCIJourneyTrainPosMode.CALC;

    /**
     * Returns null until setADate is called, because aDate has no initializer.
     */
    @Nullable
    public String getADate() {
        return aDate;
    }

    public Integer getAIdx() {
        return aIdx;
    }

    @Nullable
    public HCILocation getALoc() {
        return aLoc;
    }

    @Nullable
    public String getATime() {
        return aTime;
    }

    @Nullable
    public String getDDate() {
        return dDate;
    }

    public Integer getDIdx() {
        return dIdx;
    }

    @Nullable
    public HCILocation getDLoc() {
        return dLoc;
    }

    @Nullable
    public String getDTime() {
        return dTime;
    }

    @Nullable
    public String getDate() {
        return date;
    }

    public Boolean getGetAltCoordinates() {
        return getAltCoordinates;
    }

    public Boolean getGetAnnotations() {
        return getAnnotations;
    }

    public Boolean getGetPasslist() {
        return getPasslist;
    }

    public Boolean getGetPolyline() {
        return getPolyline;
    }

    public Boolean getGetSimpleTrainComposition() {
        return getSimpleTrainComposition;
    }

    public Boolean getGetTrainComposition() {
        return getTrainComposition;
    }

    @Nullable
    public String getJid() {
        return jid;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public Boolean getPolySplitting() {
        return polySplitting;
    }

    public HCIJourneyTrainPosMode getTrainPosMode() {
        return trainPosMode;
    }

    public void setADate(String param) {
        this.aDate = param;
    }

    /**
     * Accepts null, which replaces the -1 default and makes any unboxing of getAIdx throw
     * NullPointerException.
     */
    public void setAIdx(Integer param) {
        this.aIdx = param;
    }

    public void setALoc(HCILocation param) {
        this.aLoc = param;
    }

    public void setATime(String param) {
        this.aTime = param;
    }

    public void setDDate(String param) {
        this.dDate = param;
    }

    public void setDIdx(Integer param) {
        this.dIdx = param;
    }

    public void setDLoc(HCILocation param) {
        this.dLoc = param;
    }

    public void setDTime(String param) {
        this.dTime = param;
    }

    public void setDate(String param) {
        this.date = param;
    }

    public void setGetAltCoordinates(Boolean param) {
        this.getAltCoordinates = param;
    }

    public void setGetAnnotations(Boolean param) {
        this.getAnnotations = param;
    }

    public void setGetPasslist(Boolean param) {
        this.getPasslist = param;
    }

    public void setGetPolyline(Boolean param) {
        this.getPolyline = param;
    }

    public void setGetSimpleTrainComposition(Boolean param) {
        this.getSimpleTrainComposition = param;
    }

    public void setGetTrainComposition(Boolean param) {
        this.getTrainComposition = param;
    }

    public void setJid(String param) {
        this.jid = param;
    }

    public void setName(String param) {
        this.name = param;
    }

    public void setPolySplitting(Boolean param) {
        this.polySplitting = param;
    }

    public void setTrainPosMode(HCIJourneyTrainPosMode param) {
        this.trainPosMode = param;
    }

}
