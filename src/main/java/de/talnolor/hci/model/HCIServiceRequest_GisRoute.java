/*
 * Carries a GIS routing request: departure and arrival locations, date and time, a context string,
 * a filter list, a route mode and type, and flags selecting which extra data to return. Every
 * member is a getter or setter over an Expose-marked field, with no checks, so the fields can be
 * filled in any order.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Request model for a GIS route. The booleans with a DefaultValue start at that value;
 * getDescription and getPolyline have no default and stay null until their NonNull setters run.
 */
public class HCIServiceRequest_GisRoute extends HCIServiceRequest {

    /**
     * arrLoc and depLoc are both nullable and unchecked; nothing here makes one depend on the
     * other.
     */
    @Expose
    private HCILocation arrLoc;

    @Nullable
    public HCILocation getArrLoc() {
        return arrLoc;
    }

    public void setArrLoc(HCILocation arrLoc) {
        this.arrLoc = arrLoc;
    }

    @Expose
    private String date;

    @Nullable
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Expose
    private HCILocation depLoc;

    @Nullable
    public HCILocation getDepLoc() {
        return depLoc;
    }

    public void setDepLoc(HCILocation depLoc) {
        this.depLoc = depLoc;
    }

    /**
     * This flag starts false, matching its DefaultValue, and setFrwd accepts null, which replaces
     * that default.
     */
    @Expose
    @DefaultValue("false")
    private Boolean frwd = false;

    public Boolean getFrwd() {
        return frwd;
    }

    public void setFrwd(Boolean frwd) {
        this.frwd = frwd;
    }

    /**
     * The field's own name starts with get, so its accessors are getGetDescription and
     * setGetDescription. getEco, getPolyline and getTrafficMsg follow the same pattern.
     */
    @Expose
    private Boolean getDescription;

    public Boolean getGetDescription() {
        return getDescription;
    }

    public void setGetDescription(@NonNull Boolean getDescription) {
        this.getDescription = getDescription;
    }

    /**
     * Starts false, matching its DefaultValue.
     */
    @Expose
    @DefaultValue("false")
    private Boolean getEco = false;

    public Boolean getGetEco() {
        return getEco;
    }

    public void setGetEco(Boolean getEco) {
        this.getEco = getEco;
    }

    @Expose
    private Boolean getPolyline;

    public Boolean getGetPolyline() {
        return getPolyline;
    }

    public void setGetPolyline(@NonNull Boolean getPolyline) {
        this.getPolyline = getPolyline;
    }

    /**
     * The only flag here that defaults to true, matching its DefaultValue.
     */
    @Expose
    @DefaultValue("true")
    private Boolean getTrafficMsg = true;

    public Boolean getGetTrafficMsg() {
        return getTrafficMsg;
    }

    public void setGetTrafficMsg(Boolean getTrafficMsg) {
        this.getTrafficMsg = getTrafficMsg;
    }

    @Expose
    private String gisCtx;

    @Nullable
    public String getGisCtx() {
        return gisCtx;
    }

    public void setGisCtx(String gisCtx) {
        this.gisCtx = gisCtx;
    }

    /**
     * This list starts out empty, not null, and getGisFltrL returns that same list, so filters can
     * be added to it directly. setGisFltrL swaps in another list, or null.
     */
    @Expose
    private List<HCIGisFilter> gisFltrL = new ArrayList<>();

    public List<HCIGisFilter> getGisFltrL() {
        return gisFltrL;
    }

    public void setGisFltrL(List<HCIGisFilter> gisFltrL) {
        this.gisFltrL = gisFltrL;
    }

    /**
     * mode and type both start at their enum's U constant, matching the DefaultValue "U".
     */
    @Expose
    @DefaultValue("U")
    private HCIGisRouteMode mode = HCIGisRouteMode.U;

    public HCIGisRouteMode getMode() {
        return mode;
    }

    /**
     * The setter accepts null, which replaces the U default; setType behaves the same way.
     */
    public void setMode(HCIGisRouteMode mode) {
        this.mode = mode;
    }

    @Expose
    private String time;

    @Nullable
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Expose
    @DefaultValue("U")
    private HCIGisType type = HCIGisType.U;

    public HCIGisType getType() {
        return type;
    }

    public void setType(HCIGisType type) {
        this.type = type;
    }
}
