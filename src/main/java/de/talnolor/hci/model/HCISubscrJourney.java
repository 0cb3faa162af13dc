/*
 * Describes one subscribed journey as Gson maps it: departure and arrival locations and times, a
 * jid, product name, service days, trigger point, hysteresis, monitor flags and an event count.
 * Each field is a plain value with a getter and a setter. The @Nullable and @NonNull marks record
 * which values may be absent, and no method checks or derives anything.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCISubscrJourney {

    @Expose
    private HCILocation aLoc;
    @Expose
    private String aTime;
    @Expose
    private HCILocation dLoc;
    @Expose
    private String dTime;
    @Expose
    private String data;
    /**
     * The initialiser sets this to 0, so a new object reports 0 instead of null. So does one that
     * Gson fills through the no-argument constructor from JSON that lacks this field.
     */
    @Expose
    @DefaultValue("0")
    private Integer eventCount = 0;
    @Expose
    private HCISubscrHysteresisCon hysteresis;
    @Expose
    private String jid;
    /**
     * Starts as an empty list. getMonitorFlags returns this same list, so changes made through it
     * change the journey, and setMonitorFlags(null) makes the getter return null.
     */
    @Expose
    private List<HCISubscrMonitorFlags> monitorFlags = new ArrayList<HCISubscrMonitorFlags>();
    @Expose
    private String prodName;
    @Expose
    private HCISubscrDays serviceDays;
    @Expose
    private HCISubscrTriggerPoint triggerPt;

    @Nullable
    public HCILocation getALoc() {
        return aLoc;
    }

    @Nullable
    public String getATime() {
        return aTime;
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
    public String getData() {
        return data;
    }

    public Integer getEventCount() {
        return eventCount;
    }

    @Nullable
    public HCISubscrHysteresisCon getHysteresis() {
        return hysteresis;
    }

    public String getJid() {
        return jid;
    }

    public List<HCISubscrMonitorFlags> getMonitorFlags() {
        return monitorFlags;
    }

    @Nullable
    public String getProdName() {
        return prodName;
    }

    public HCISubscrDays getServiceDays() {
        return serviceDays;
    }

    @Nullable
    public HCISubscrTriggerPoint getTriggerPt() {
        return triggerPt;
    }

    public void setALoc(HCILocation aLoc) {
        this.aLoc = aLoc;
    }

    public void setATime(String aTime) {
        this.aTime = aTime;
    }

    public void setDLoc(HCILocation dLoc) {
        this.dLoc = dLoc;
    }

    public void setDTime(String dTime) {
        this.dTime = dTime;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setEventCount(Integer eventCount) {
        this.eventCount = eventCount;
    }

    public void setHysteresis(HCISubscrHysteresisCon hysteresis) {
        this.hysteresis = hysteresis;
    }

    public void setJid(@NonNull String jid) {
        this.jid = jid;
    }

    public void setMonitorFlags(List<HCISubscrMonitorFlags> monitorFlags) {
        this.monitorFlags = monitorFlags;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setServiceDays(@NonNull HCISubscrDays serviceDays) {
        this.serviceDays = serviceDays;
    }

    public void setTriggerPt(HCISubscrTriggerPoint triggerPt) {
        this.triggerPt = triggerPt;
    }

}
