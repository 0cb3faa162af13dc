/*
 * Holds the options of a server-info request as Gson-exposed fields, extending HCIServiceRequest.
 * Each field starts with a value set by its initializer, and where a @DefaultValue annotation is
 * present its value matches that initializer. Callers read and change the fields only through
 * plain getters and setters, which do no checks. No method depends on another, so the setters can
 * be called in any order before the object is serialized.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Only fields and accessors are declared here; any other request state and behaviour comes from
 * HCIServiceRequest.
 */
public class HCIServiceRequest_ServerInfo
extends HCIServiceRequest {
    @Expose
    @DefaultValue(value="false")
    private Boolean getClientFilter = false;
    @Expose
    @DefaultValue(value="false")
    private Boolean getConGroups = false;
    /**
     * This is one of four flags that start as true; the others are getPlanrtTS, getServerDateTime
     * and getTimeTablePeriod. Every other Boolean flag here starts as false.
     */
    @Expose
    @DefaultValue(value="true")
    private Boolean getEncoding = true;
    @Expose
    @DefaultValue(value="false")
    private Boolean getEuSpiritRegions = false;
    @Expose
    @DefaultValue(value="false")
    private Boolean getEventGroups = false;
    @Expose
    @DefaultValue(value="false")
    private Boolean getGroupLists = false;
    @Expose
    private String getInfotext;
    /**
     * Starts as an empty list, not null, so callers can add entries through the getter without
     * creating a list first.
     */
    @Expose
    private List<String> getJnyAttributes = new ArrayList<String>();
    @Expose
    @DefaultValue(value="false")
    private Boolean getMapLayerConfig = false;
    @Expose
    @DefaultValue(value="NONE")
    private HCIGetOperatorInfo getOperatorInfo = HCIGetOperatorInfo.NONE;
    @Expose
    @DefaultValue(value="true")
    private Boolean getPlanrtTS = true;
    @Expose
    @DefaultValue(value="false")
    private Boolean getPoolInfo = false;
    @Expose
    private List<String> getProperties = new ArrayList<String>();
    @Expose
    private List<String> getRealtimeSource = new ArrayList<String>();
    @Expose
    @DefaultValue(value="false")
    private Boolean getRegions = false;
    @Expose
    @DefaultValue(value="false")
    private Boolean getReqParams = false;
    @Expose
    @DefaultValue(value="true")
    private Boolean getServerDateTime = true;
    @Expose
    @DefaultValue(value="false")
    private Boolean getServerInfo = false;
    @Expose
    @DefaultValue(value="false")
    private Boolean getTariffInfo = false;
    @Expose
    @DefaultValue(value="true")
    private Boolean getTimeTablePeriod = true;
    @Expose
    @DefaultValue(value="false")
    private Boolean getVersionInfo = false;

    /**
     * Returns the boxed field as stored, so it can return null. Unboxing it into a boolean, for
     * example in an if test, then throws NullPointerException.
     */
    public Boolean getGetClientFilter() {
        return this.getClientFilter;
    }

    public Boolean getGetConGroups() {
        return this.getConGroups;
    }

    public Boolean getGetEncoding() {
        return this.getEncoding;
    }

    public Boolean getGetEuSpiritRegions() {
        return this.getEuSpiritRegions;
    }

    public Boolean getGetEventGroups() {
        return this.getEventGroups;
    }

    public Boolean getGetGroupLists() {
        return this.getGroupLists;
    }

    @Nullable
    public String getGetInfotext() {
        return this.getInfotext;
    }

    /**
     * Returns the stored list itself, so changes made through it change this request.
     */
    public List<String> getGetJnyAttributes() {
        return this.getJnyAttributes;
    }

    public Boolean getGetMapLayerConfig() {
        return this.getMapLayerConfig;
    }

    public HCIGetOperatorInfo getGetOperatorInfo() {
        return this.getOperatorInfo;
    }

    public Boolean getGetPlanrtTS() {
        return this.getPlanrtTS;
    }

    public Boolean getGetPoolInfo() {
        return this.getPoolInfo;
    }

    public List<String> getGetProperties() {
        return this.getProperties;
    }

    public List<String> getGetRealtimeSource() {
        return this.getRealtimeSource;
    }

    public Boolean getGetRegions() {
        return this.getRegions;
    }

    public Boolean getGetReqParams() {
        return this.getReqParams;
    }

    public Boolean getGetServerDateTime() {
        return this.getServerDateTime;
    }

    public Boolean getGetServerInfo() {
        return this.getServerInfo;
    }

    public Boolean getGetTariffInfo() {
        return this.getTariffInfo;
    }

    public Boolean getGetTimeTablePeriod() {
        return this.getTimeTablePeriod;
    }

    public Boolean getGetVersionInfo() {
        return this.getVersionInfo;
    }

    /**
     * Stores the argument without a check, so null replaces the default false.
     */
    public void setGetClientFilter(Boolean getClientFilter) {
        this.getClientFilter = getClientFilter;
    }

    public void setGetConGroups(Boolean getConGroups) {
        this.getConGroups = getConGroups;
    }

    public void setGetEncoding(Boolean getEncoding) {
        this.getEncoding = getEncoding;
    }

    public void setGetEuSpiritRegions(Boolean getEuSpiritRegions) {
        this.getEuSpiritRegions = getEuSpiritRegions;
    }

    public void setGetEventGroups(Boolean getEventGroups) {
        this.getEventGroups = getEventGroups;
    }

    public void setGetGroupLists(Boolean getGroupLists) {
        this.getGroupLists = getGroupLists;
    }

    public void setGetInfotext(String getInfotext) {
        this.getInfotext = getInfotext;
    }

    /**
     * Keeps a reference to the caller's list, so later changes to that list show up in this
     * request. Passing null removes the empty-list default.
     */
    public void setGetJnyAttributes(List<String> getJnyAttributes) {
        this.getJnyAttributes = getJnyAttributes;
    }

    public void setGetMapLayerConfig(Boolean getMapLayerConfig) {
        this.getMapLayerConfig = getMapLayerConfig;
    }

    public void setGetOperatorInfo(HCIGetOperatorInfo getOperatorInfo) {
        this.getOperatorInfo = getOperatorInfo;
    }

    public void setGetPlanrtTS(Boolean getPlanrtTS) {
        this.getPlanrtTS = getPlanrtTS;
    }

    public void setGetPoolInfo(Boolean getPoolInfo) {
        this.getPoolInfo = getPoolInfo;
    }

    /**
     * Like setGetJnyAttributes, this stores the given reference as it is.
     */
    public void setGetProperties(List<String> getProperties) {
        this.getProperties = getProperties;
    }

    public void setGetRealtimeSource(List<String> getRealtimeSource) {
        this.getRealtimeSource = getRealtimeSource;
    }

    public void setGetRegions(Boolean getRegions) {
        this.getRegions = getRegions;
    }

    public void setGetReqParams(Boolean getReqParams) {
        this.getReqParams = getReqParams;
    }

    public void setGetServerDateTime(Boolean getServerDateTime) {
        this.getServerDateTime = getServerDateTime;
    }

    public void setGetServerInfo(Boolean getServerInfo) {
        this.getServerInfo = getServerInfo;
    }

    public void setGetTariffInfo(Boolean getTariffInfo) {
        this.getTariffInfo = getTariffInfo;
    }

    public void setGetTimeTablePeriod(Boolean getTimeTablePeriod) {
        this.getTimeTablePeriod = getTimeTablePeriod;
    }

    /**
     * Like every setter here, it only assigns the field, so any Boolean, null included, is
     * accepted.
     */
    public void setGetVersionInfo(Boolean getVersionInfo) {
        this.getVersionInfo = getVersionInfo;
    }
}
