package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import haf.DefaultValue;
import haf.Serialized;

/**
 * HCISubscrRTStopInfo
 * <p>
 * Real time information for displaying a stop
 */

public class HCISubscrRTStopInfo {
    @Serialized
    private String arrDT;

    @Serialized
    @DefaultValue("0")
    private Integer arrDelay;

    @Serialized
    @DefaultValue("false")
    private Boolean at;

    @Serialized
    private String depDT;

    @Serialized
    @DefaultValue("0")
    private Integer depDelay;

    @Serialized
    private HCILocation loc;

    @Serialized
    @DefaultValue("false")
    private Boolean past;

    @Serialized
    private String platform;

    @Serialized
    private String platformCh;

    @Serialized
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
     * Accepts null, which overrides the zero default.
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
