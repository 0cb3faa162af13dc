package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

/**
 * Flags on connection level. These flags indicate whether a certain property applies to at least one part of the connection.
 * 
 */
public class HCIConnectionStatus {

    @DefaultValue("false")
    @Expose
    private Boolean convenient;

    /**
     * Indicates whether at least one part of the connection is running daily.
     * 
     */
    @DefaultValue("false")
    @Expose
    private Boolean daily;

    /**
     * Indicates whether at least one part of the connection is a detour.
     * 
     */
    @DefaultValue("false")
    @Expose
    private Boolean detour;

    /**
     * Indicates whether there is at least one direct part in the connection. (`pLocL[?].lineInfoL[?].crossconnectL[?]` is not empty)
     * 
     */
    @DefaultValue("false")
    @Expose
    private Boolean direct;

    /**
     * Indicates whether at least one part of the connection is economic only.
     * 
     */
    @DefaultValue("false")
    @Expose
    private Boolean economic;

    /**
     * Possible hint for the connection.
     * 
     */
    @Expose
    private String hint;

    /**
     * Code for the hint.
     * 
     */
    @Expose
    private Integer hintCode;

    /**
     * Set when the connection contains slow direct parts.
     * 
     */
    @DefaultValue("false")
    @Expose
    private Boolean slowDirect;

    /**
     * Set when the connection contains a special train.
     * 
     */
    @DefaultValue("false")
    @Expose
    private Boolean specialtrain;

    /**
     * Set when a suboptimal direct connection has been used.
     * 
     */
    @DefaultValue("false")
    @Expose
    private Boolean subOptimalDirect;

    /**
     * Set, when the conCtx.outDate/time and conCtx.retDate/time can be considered as critical.
     * 
     */
    @DefaultValue("false")
    @Expose
    private Boolean timeDiffCritical;

    @DefaultValue("false")
    @Expose
    private Boolean ukNationalRouteingGuideFailure;

    /**
     * Indicates whether at least one part of the connection has been created using a less optimal search.
     * 
     */
    @DefaultValue("false")
    @Expose
    private Boolean unsharp;

    public HCIConnectionStatus() {
        super();
        this.convenient = false;
        this.daily = false;
        this.detour = false;
        this.direct = false;
        this.economic = false;
        this.slowDirect = false;
        this.specialtrain = false;
        this.subOptimalDirect = false;
        this.timeDiffCritical = false;
        this.ukNationalRouteingGuideFailure = false;
        this.unsharp = false;
    }

    /**
     * Never null after construction unless setConvenient(null) was called.
     */
    public Boolean getConvenient() {
        return this.convenient;
    }

    /**
     * Indicates whether at least one part of the connection is running daily.
     * 
     */
    public Boolean getDaily() {
        return this.daily;
    }

    /**
     * Indicates whether at least one part of the connection is a detour.
     * 
     */
    public Boolean getDetour() {
        return this.detour;
    }

    /**
     * Indicates whether there is at least one direct part in the connection. (`pLocL[?].lineInfoL[?].crossconnectL[?]` is not empty)
     * 
     */
    public Boolean getDirect() {
        return this.direct;
    }

    /**
     * Indicates whether at least one part of the connection is economic only.
     * 
     */
    public Boolean getEconomic() {
        return this.economic;
    }

    /**
     * Possible hint for the connection.
     * 
     */
    @Nullable
    public String getHint() {
        return this.hint;
    }

    /**
     * Code for the hint.
     * 
     */
    @Nullable
    public Integer getHintCode() {
        return this.hintCode;
    }

    /**
     * Set when the connection contains slow direct parts.
     * 
     */
    public Boolean getSlowDirect() {
        return this.slowDirect;
    }

    /**
     * Set when the connection contains a special train.
     * 
     */
    public Boolean getSpecialtrain() {
        return this.specialtrain;
    }

    /**
     * Set when a suboptimal direct connection has been used.
     * 
     */
    public Boolean getSubOptimalDirect() {
        return this.subOptimalDirect;
    }

    /**
     * Set, when the conCtx.outDate/time and conCtx.retDate/time can be considered as critical.
     * 
     */
    public Boolean getTimeDiffCritical() {
        return this.timeDiffCritical;
    }

    /**
     * Never null after construction unless setUkNationalRouteingGuideFailure(null) was called.
     */
    public Boolean getUkNationalRouteingGuideFailure() {
        return this.ukNationalRouteingGuideFailure;
    }

    /**
     * Indicates whether at least one part of the connection has been created using a less optimal search.
     * 
     */
    public Boolean getUnsharp() {
        return this.unsharp;
    }

    /**
     * Accepts null; callers that unbox the getter result would then throw NullPointerException.
     */
    public void setConvenient(Boolean value) {
        this.convenient = value;
    }

    /**
     * Indicates whether at least one part of the connection is running daily.
     * 
     */
    public void setDaily(Boolean value) {
        this.daily = value;
    }

    /**
     * Indicates whether at least one part of the connection is a detour.
     * 
     */
    public void setDetour(Boolean value) {
        this.detour = value;
    }

    /**
     * Indicates whether there is at least one direct part in the connection. (`pLocL[?].lineInfoL[?].crossconnectL[?]` is not empty)
     * 
     */
    public void setDirect(Boolean value) {
        this.direct = value;
    }

    /**
     * Indicates whether at least one part of the connection is economic only.
     * 
     */
    public void setEconomic(Boolean value) {
        this.economic = value;
    }

    /**
     * Possible hint for the connection.
     * 
     */
    public void setHint(String value) {
        this.hint = value;
    }

    /**
     * Code for the hint.
     * 
     */
    public void setHintCode(Integer value) {
        this.hintCode = value;
    }

    /**
     * Set when the connection contains slow direct parts.
     * 
     */
    public void setSlowDirect(Boolean value) {
        this.slowDirect = value;
    }

    /**
     * Set when the connection contains a special train.
     * 
     */
    public void setSpecialtrain(Boolean value) {
        this.specialtrain = value;
    }

    /**
     * Set when a suboptimal direct connection has been used.
     * 
     */
    public void setSubOptimalDirect(Boolean value) {
        this.subOptimalDirect = value;
    }

    /**
     * Set, when the conCtx.outDate/time and conCtx.retDate/time can be considered as critical.
     * 
     */
    public void setTimeDiffCritical(Boolean value) {
        this.timeDiffCritical = value;
    }

    /**
     * Accepts null; callers that unbox the getter result would then throw NullPointerException.
     */
    public void setUkNationalRouteingGuideFailure(Boolean value) {
        this.ukNationalRouteingGuideFailure = value;
    }

    /**
     * Indicates whether at least one part of the connection has been created using a less optimal search.
     * 
     */
    public void setUnsharp(Boolean value) {
        this.unsharp = value;
    }
}
