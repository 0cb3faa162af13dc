/*
 * Carries real-time data for one stop as a Gson data bean. The no-argument constructor puts 0 into
 * both delays and the route index and false into both flags, matching the @DefaultValue
 * annotations. When Gson builds an instance through that constructor, any of these keys missing
 * from the JSON keep those values rather than null. Times, platforms and the location have no
 * default and stay null until set.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

/**
 * HCISubscrRTStopInfo
 * <p>
 * Real time information for displaying a stop
 */

public class HCISubscrRTStopInfo {
    @Expose
    private String arrDT;

    @Expose
    @DefaultValue("0")
    private Integer arrDelay;

    @Expose
    @DefaultValue("false")
    private Boolean at;

    @Expose
    private String depDT;

    @Expose
    @DefaultValue("0")
    private Integer depDelay;

    @Expose
    private HCILocation loc;

    @Expose
    @DefaultValue("false")
    private Boolean past;

    @Expose
    private String platform;

    @Expose
    private String platformCh;

    @Expose
    @DefaultValue("0")
    private Integer routeIdx;
    public HCISubscrRTStopInfo() {
        arrDelay = 0;
        at = false;
        depDelay = 0;
        past = false;
        routeIdx = 0;
    }

    @Nullable
    public String getArrDT() {
        return arrDT;
    }

    public Integer getArrDelay() {
        return arrDelay;
    }

    public Boolean getAt() {
        return at;
    }

    @Nullable
    public String getDepDT() {
        return depDT;
    }

    public Integer getDepDelay() {
        return depDelay;
    }

    public HCILocation getLoc() {
        return loc;
    }

    public Boolean getPast() {
        return past;
    }

    @Nullable
    public String getPlatform() {
        return platform;
    }

    @Nullable
    public String getPlatformCh() {
        return platformCh;
    }

    public Integer getRouteIdx() {
        return routeIdx;
    }

    public void setArrDT(String arrDT) {
        this.arrDT = arrDT;
    }

    /**
     * Accepts null, which replaces the constructor's 0 and makes getArrDelay return null.
     */
    public void setArrDelay(Integer arrDelay) {
        this.arrDelay = arrDelay;
    }

    public void setAt(Boolean at) {
        this.at = at;
    }

    public void setDepDT(String depDT) {
        this.depDT = depDT;
    }

    public void setDepDelay(Integer depDelay) {
        this.depDelay = depDelay;
    }

    public void setLoc(@NonNull HCILocation loc) {
        this.loc = loc;
    }

    public void setPast(Boolean past) {
        this.past = past;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPlatformCh(String platformCh) {
        this.platformCh = platformCh;
    }

    public void setRouteIdx(Integer routeIdx) {
        this.routeIdx = routeIdx;
    }
}
