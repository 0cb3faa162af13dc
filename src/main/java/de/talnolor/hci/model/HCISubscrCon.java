/*
 * Holds the settings of a connection subscription as a Gson data object: its sections in
 * connectionInfo, its days in serviceDays, monitoring flags, attribute strings and notification
 * options. Only fields marked with Expose take part when Gson is set to honour that annotation.
 * The class does no validation of its own, and each getter returns the stored reference as is.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import haf.Versions;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCISubscrCon {

    @Expose
    private String ctxRecon;
    @Expose
    private String data;
    @Expose
    private HCISubscrHysteresisCon hysteresis;
    /**
     * Starts as an empty list, so a new instance returns an empty list rather than null.
     * getConnectionInfo hands out this same list, so callers that add to it change this object,
     * and setConnectionInfo replaces it with whatever it is given, including null.
     */
    @Expose
    private List<HCISubscrConSecInfo> connectionInfo = new ArrayList<HCISubscrConSecInfo>();
    @Expose
    private String negativeAttributes;
    @Expose
    private HCISubscrDays serviceDays;
    @Expose
    private String positiveAttributes;
    @Expose
    private List<HCISubscrMonitorFlags> monitorFlags = new ArrayList<HCISubscrMonitorFlags>();
    /**
     * Default false is set both on the field and by the DefaultValue annotation, so an instance built
     * without the value and one read with the default agree.
     */
    @Expose
    @Versions("HCSS.1.10")
    @DefaultValue("false")
    private Boolean notifyArrival = false;
    /**
     * Defaults to 10 when not given; the field and its DefaultValue annotation must be kept in step if the
     * default changes.
     */
    @Expose
    @Versions("HCSS.1.10")
    @DefaultValue("10")
    private Integer notifyArrivalPreviewTime = 10;
    /**
     * Carries the same false default as notifyArrival in a boxed Boolean, so a caller that unboxes
     * getNotifyDeparture after setNotifyDeparture(null) gets a NullPointerException.
     */
    @Expose
    @Versions("HCSS.1.10")
    @DefaultValue("false")
    private Boolean notifyDeparture = false;
    /**
     * Defaults to false like the notification flags, but carries no Versions annotation.
     */
    @Expose
    @DefaultValue("false")
    private Boolean withIStops = false;

    public List<HCISubscrConSecInfo> getConnectionInfo() {
        return this.connectionInfo;
    }

    public String getCtxRecon() {
        return this.ctxRecon;
    }

    @Nullable
    public String getData()
    {
        return this.data;
    }

    @Nullable
    public HCISubscrHysteresisCon getHysteresis() {
        return this.hysteresis;
    }

    public List<HCISubscrMonitorFlags> getMonitorFlags() {
        return this.monitorFlags;
    }

    @Nullable
    public String getNegativeAttributes() {
        return this.negativeAttributes;
    }

    public Boolean getNotifyArrival() {
        return this.notifyArrival;
    }

    public Integer getNotifyArrivalPreviewTime() {
        return this.notifyArrivalPreviewTime;
    }

    public Boolean getNotifyDeparture() {
        return this.notifyDeparture;
    }

    @Nullable
    public String getPositiveAttributes() {
        return this.positiveAttributes;
    }

    /**
     * Not marked Nullable, yet serviceDays stays null until setServiceDays is called or Gson fills
     * it.
     */
    public HCISubscrDays getServiceDays() {
        return this.serviceDays;
    }

    public Boolean getWithIStops() {
        return this.withIStops;
    }

    public void setConnectionInfo(List<HCISubscrConSecInfo> value) {
        this.connectionInfo = value;
    }

    /**
     * NonNull here is an annotation for tooling only; nothing in the method rejects null.
     */
    public void setCtxRecon(@NonNull String value) {
        this.ctxRecon = value;
    }

    public void setData(String value) {
        this.data = value;
    }

    public void setHysteresis(HCISubscrHysteresisCon value) {
        this.hysteresis = value;
    }

    public void setMonitorFlags(List<HCISubscrMonitorFlags> value) {
        this.monitorFlags = value;
    }

    public void setNegativeAttributes(String value) {
        this.negativeAttributes = value;
    }

    public void setNotifyArrival(Boolean value) {
        this.notifyArrival = value;
    }

    public void setNotifyArrivalPreviewTime(Integer value) {
        this.notifyArrivalPreviewTime = value;
    }

    public void setNotifyDeparture(Boolean value) {
        this.notifyDeparture = value;
    }

    public void setPositiveAttributes(String value) {
        this.positiveAttributes = value;
    }

    public void setServiceDays(@NonNull HCISubscrDays value) {
        this.serviceDays = value;
    }

    public void setWithIStops(Boolean value) {
        this.withIStops = value;
    }

}
