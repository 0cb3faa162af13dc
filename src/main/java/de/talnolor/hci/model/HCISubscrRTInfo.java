package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import haf.Serialized;

import java.util.ArrayList;
import java.util.List;

/**
 * HCISubscrRTInfo
 * <p>
 * Real time information for a journey
 */

public class HCISubscrRTInfo {
    /**
     * Flags are boxed Booleans with no default, so an absent field stays null; unbox only after a
     * null check.
     */
    @Serialized
    private Boolean ac;

    @Serialized
    private Boolean algt;

    /**
     * Null means no delay was given, which is not the same as a delay of zero.
     */
    @Serialized
    private Integer arrDly;

    /**
     * Starts as an empty list, but the setter accepts null, so callers cannot rely on it being
     * non-null after deserialization or a set.
     */
    @Serialized
    private List<HCISubscrWeatherInformation> arrWeatherInfos = new ArrayList<>();

    @Serialized
    private Boolean brd;

    @Serialized
    private List<HCISubscrRTAttribute> changedAttributes = new ArrayList<>();

    @Serialized
    private Boolean cncl;

    @Serialized
    private HCISubscrConSecInfo conSecInfo;

    @Serialized
    private Boolean conn;

    @Serialized
    private String dFormation;

    @Serialized
    private String ddReason;

    /**
     * The setter is marked non-null, but nothing stops the field staying null on a new instance.
     */
    @Serialized
    private String dep;

    @Serialized
    private Integer depDly;

    @Serialized
    private List<HCISubscrWeatherInformation> depWeatherInfos = new ArrayList<>();

    @Serialized
    private Boolean dpc;

    @Serialized
    private String dpcv;

    @Serialized
    private List<HCISubscrEventHIM> himEvents = new ArrayList<>();

    /**
     * Nests another instance of this same class; getOriginal may be null, and code that walks the
     * chain must stop there.
     */
    @Serialized
    private HCISubscrRTInfo original;

    @Serialized
    private String routeHash;

    @Serialized
    private String sFormation;

    @Serialized
    private String sdReason;

    @Serialized
    private Boolean spc;

    @Serialized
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
     * Returns the live list, not a copy, so changes by the caller alter this object.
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
