/*
 * Holds one real-time record for a journey as a plain data bean that Gson reads from and writes to
 * JSON; @Expose marks each field for inclusion when Gson is built to honour that annotation. The
 * four list fields start as empty lists, while every Boolean, Integer, String and object field
 * starts as null and stays null unless JSON or a setter supplies it. Getters hand back the stored
 * reference and setters replace it, with no copying or checks, so the class keeps no invariants of
 * its own.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * HCISubscrRTInfo
 * <p>
 * Real time information for a journey
 */

public class HCISubscrRTInfo {
    /**
     * None of the Boolean fields has an initializer, so a getter returns null when no value was
     * sent, and unboxing that null into a primitive boolean throws NullPointerException.
     */
    @Expose
    private Boolean ac;

    @Expose
    private Boolean algt;

    /**
     * Integer rather than int, so an absent delay stays null and can be told apart from an
     * explicit 0.
     */
    @Expose
    private Integer arrDly;

    /**
     * Starts empty so a response without this array still yields a usable list, though the setter
     * can still replace it with null.
     */
    @Expose
    private List<HCISubscrWeatherInformation> arrWeatherInfos = new ArrayList<>();

    @Expose
    private Boolean brd;

    @Expose
    private List<HCISubscrRTAttribute> changedAttributes = new ArrayList<>();

    @Expose
    private Boolean cncl;

    @Expose
    private HCISubscrConSecInfo conSecInfo;

    @Expose
    private Boolean conn;

    @Expose
    private String dFormation;

    @Expose
    private String ddReason;

    @Expose
    private String dep;

    @Expose
    private Integer depDly;

    @Expose
    private List<HCISubscrWeatherInformation> depWeatherInfos = new ArrayList<>();

    @Expose
    private Boolean dpc;

    @Expose
    private String dpcv;

    @Expose
    private List<HCISubscrEventHIM> himEvents = new ArrayList<>();

    /**
     * Nests another instance of this same class, so one record can carry a second full set of
     * these fields, and that one can nest again; nothing here bounds the depth.
     */
    @Expose
    private HCISubscrRTInfo original;

    @Expose
    private String routeHash;

    @Expose
    private String sFormation;

    @Expose
    private String sdReason;

    @Expose
    private Boolean spc;

    @Expose
    private String spcv;

    public Boolean getAc() {
        return ac;
    }

    public Boolean getAlgt() {
        return algt;
    }

    @Nullable
    public Integer getArrDly() {
        return arrDly;
    }

    /**
     * Returns the live list, not a copy, so adding to or removing from the result changes this
     * object.
     */
    public List<HCISubscrWeatherInformation> getArrWeatherInfos() {
        return arrWeatherInfos;
    }

    public Boolean getBrd() {
        return brd;
    }

    public List<HCISubscrRTAttribute> getChangedAttributes() {
        return changedAttributes;
    }

    public Boolean getCncl() {
        return cncl;
    }

    @Nullable
    public HCISubscrConSecInfo getConSecInfo() {
        return conSecInfo;
    }

    public Boolean getConn() {
        return conn;
    }

    @Nullable
    public String getDFormation() {
        return dFormation;
    }

    @Nullable
    public String getDdReason() {
        return ddReason;
    }

    public String getDep() {
        return dep;
    }

    @Nullable
    public Integer getDepDly() {
        return depDly;
    }

    public List<HCISubscrWeatherInformation> getDepWeatherInfos() {
        return depWeatherInfos;
    }

    public Boolean getDpc() {
        return dpc;
    }

    @Nullable
    public String getDpcv() {
        return dpcv;
    }

    public List<HCISubscrEventHIM> getHimEvents() {
        return himEvents;
    }

    @Nullable
    public HCISubscrRTInfo getOriginal() {
        return original;
    }

    @Nullable
    public String getRouteHash() {
        return routeHash;
    }

    @Nullable
    public String getSFormation() {
        return sFormation;
    }

    @Nullable
    public String getSdReason() {
        return sdReason;
    }

    public Boolean getSpc() {
        return spc;
    }

    @Nullable
    public String getSpcv() {
        return spcv;
    }

    public void setAc(@NonNull Boolean ac) {
        this.ac = ac;
    }

    public void setAlgt(@NonNull Boolean algt) {
        this.algt = algt;
    }

    public void setArrDly(Integer arrDly) {
        this.arrDly = arrDly;
    }

    /**
     * Stores the given reference as is; passing null makes getArrWeatherInfos return null instead
     * of an empty list.
     */
    public void setArrWeatherInfos(List<HCISubscrWeatherInformation> arrWeatherInfos) {
        this.arrWeatherInfos = arrWeatherInfos;
    }

    public void setBrd(@NonNull Boolean brd) {
        this.brd = brd;
    }

    public void setChangedAttributes(List<HCISubscrRTAttribute> changedAttributes) {
        this.changedAttributes = changedAttributes;
    }

    public void setCncl(@NonNull Boolean cncl) {
        this.cncl = cncl;
    }

    public void setConSecInfo(HCISubscrConSecInfo conSecInfo) {
        this.conSecInfo = conSecInfo;
    }

    public void setConn(@NonNull Boolean conn) {
        this.conn = conn;
    }

    public void setDFormation(String dFormation) {
        this.dFormation = dFormation;
    }

    public void setDdReason(String ddReason) {
        this.ddReason = ddReason;
    }

    public void setDep(@NonNull String dep) {
        this.dep = dep;
    }

    public void setDepDly(Integer depDly) {
        this.depDly = depDly;
    }

    public void setDepWeatherInfos(List<HCISubscrWeatherInformation> depWeatherInfos) {
        this.depWeatherInfos = depWeatherInfos;
    }

    public void setDpc(@NonNull Boolean dpc) {
        this.dpc = dpc;
    }

    public void setDpcv(String dpcv) {
        this.dpcv = dpcv;
    }

    public void setHimEvents(List<HCISubscrEventHIM> himEvents) {
        this.himEvents = himEvents;
    }

    public void setOriginal(HCISubscrRTInfo original) {
        this.original = original;
    }

    public void setRouteHash(String routeHash) {
        this.routeHash = routeHash;
    }

    public void setSFormation(String sFormation) {
        this.sFormation = sFormation;
    }

    public void setSdReason(String sdReason) {
        this.sdReason = sdReason;
    }

    public void setSpc(@NonNull Boolean spc) {
        this.spc = spc;
    }

    public void setSpcv(String spcv) {
        this.spcv = spcv;
    }

}
