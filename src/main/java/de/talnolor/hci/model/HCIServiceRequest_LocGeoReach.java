package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import haf.Versions;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Service request for the Isoline-Navigator. Used to get the reachable area within a given time
 * period from a start location at a specific time in the day.
 */
public class HCIServiceRequest_LocGeoReach extends HCIServiceRequest {

    /** Journey filter */
    @Expose
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();

    /**
     * Start location or coordinates to be used for the calculation.
     */
    @Expose
    private HCILocation loc;

    /** Date of new location */
    @Expose
    private String date;

    /**
     * Time period in minutes within which a journey needs to end in order to be considered.
     */
    @Expose
    @DefaultValue("0")
    private Integer period;

    /** Step of grid in x, y axes (m) */
    @Expose
    private Integer step;

    /** Start time for the calculation */
    @Expose
    private String time;

    /**
     * Maximum transfer count for public transport journeys.
     */
    @Expose
    @DefaultValue("1")
    private Integer maxChg;

    /**
     * Maximum travel duration in minutes.
     */
    @Expose
    @DefaultValue("60")
    private Integer maxDur;

    /**
     * Direction of the calculation: forward from the start location, or backwards to the
     * possible starting points for a destination.
     */
    @Expose
    @DefaultValue("true")
    private Boolean frwd;

    /**
     * Mode of the calculation, e.g. PT - use only public transport.
     */
    @Expose
    @DefaultValue("PT")
    private HCIReachabilityMode mode;

    /**
     * When true the resulting polygons of the maplayer are appended to the result
     */
    @Expose
    @DefaultValue("false")
    private Boolean getMapLayer;

    /**
     * When true the time period is fixed (not autmatically increased) to determine a reachable
     * area.
     */
    @Expose
    @DefaultValue("true")
    private Boolean inInterval;

    /** Filter to find the given GIS types only */
    @Expose
    private List<HCIGisFilter> gisFltrL = new ArrayList<>();

    /**
     * This field belongs only to the HAPAG.1 variant.
     */
    @Expose
    @Versions("HAPAG.1")
    private String officeGeoUnit;

    /**
     * Also HAPAG.1-only; it defaults to false.
     */
    @Expose
    @Versions("HAPAG.1")
    @DefaultValue("false")
    private Boolean bookingRestriction;

    /**
     * Defaults to false, which means end walks are not filtered.
     */
    @Expose
    @DefaultValue("false")
    private Boolean filterEndWalks;

    public Boolean getBookingRestriction() {
        return bookingRestriction;
    }

    @Nullable
    public String getDate() {
        return date;
    }

    public Boolean getFilterEndWalks() {
        return filterEndWalks;
    }

    public Boolean getFrwd() {
        return frwd;
    }

    public Boolean getGetMapLayer() {
        return getMapLayer;
    }

    public List<HCIGisFilter> getGisFltrL() {
        return gisFltrL;
    }

    public Boolean getInInterval() {
        return inInterval;
    }

    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }

    /**
     * Not marked nullable, yet it is null until setLoc is called, since the constructor leaves it
     * unset.
     */
    public HCILocation getLoc() {
        return loc;
    }

    public Integer getMaxChg() {
        return maxChg;
    }

    public Integer getMaxDur() {
        return maxDur;
    }

    public HCIReachabilityMode getMode() {
        return mode;
    }

    @Nullable
    public String getOfficeGeoUnit() {
        return officeGeoUnit;
    }

    /**
     * Starts at 0 minutes; with inInterval true the period is not increased automatically.
     */
    public Integer getPeriod() {
        return period;
    }

    /**
     * Null unless set; the value is a grid step in metres.
     */
    @Nullable
    public Integer getStep() {
        return step;
    }

    @Nullable
    public String getTime() {
        return time;
    }

    /**
     * The constructor applies the declared defaults: 60 minutes maximum duration, 1 transfer,
     * forward direction, PT mode, fixed interval and period 0. step, loc, date, time and
     * officeGeoUnit stay null.
     */
    public HCIServiceRequest_LocGeoReach() {
        this.bookingRestriction = false;
        this.filterEndWalks = false;
        this.frwd = true;
        this.getMapLayer = false;
        this.inInterval = true;
        this.maxChg = 1;
        this.maxDur = 60;
        this.mode = HCIReachabilityMode.PT;
        this.period = 0;
    }

    /**
     *  Find booking destinations only
     */
    public void setBookingRestriction(Boolean bookingRestriction) {
        this.bookingRestriction = bookingRestriction;
    }

    /**
     * Date of new location
     *
     * @param date The date as string.
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Filter for journeys restricted to end with general walk segments
     */
    public void setFilterEndWalks(Boolean filterEndWalks) {
        this.filterEndWalks = filterEndWalks;
    }

    /**
     * Direction of the calculation: forward from the start location, or backwards to the
     * possible starting points for a destination.
     */
    public void setFrwd(Boolean frwd) {
        this.frwd = frwd;
    }

    /**
     * When true the resulting polygons of the maplayer are appended to the result
     */
    public void setGetMapLayer(Boolean getMapLayer) {
        this.getMapLayer = getMapLayer;
    }

    /**
     * Filter to find the given GIS types only
     */
    public void setGisFltrL(List<HCIGisFilter> gisFltrL) {
        this.gisFltrL = gisFltrL;
    }

    /**
     * When true the time period is fixed (not automatically increased) to determine a reachable
     * area.
     */
    public void setInInterval(Boolean inInterval) {
        this.inInterval = inInterval;
    }

    /**
     * Journey filter
     */
    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }

    /**
     * Start location or coordinates to be used for the calculation.
     * @param loc The start location.
     */
    public void setLoc(@NonNull HCILocation loc) {
        // The start location must not be null.
        this.loc = loc;
    }

    /**
     * Maximum transfer count for publich transport journeys
     *
     * @param maxChg The transfer count.
     */
    public void setMaxChg(Integer maxChg) {
        this.maxChg = maxChg;
    }

    /**
     * Maximum travel duration in minutes
     *
     * @param maxDur The travel duration.
     */
    public void setMaxDur(Integer maxDur) {
        this.maxDur = maxDur;
    }

    /**
     * Mode of the calculation, e.g. PT - use only public transport.
     */
    public void setMode(HCIReachabilityMode mode) {
        this.mode = mode;
    }

    /**
     * Only the HAPAG.1 variant uses this value; the getter is nullable.
     */
    public void setOfficeGeoUnit(String officeGeoUnit) {
        this.officeGeoUnit = officeGeoUnit;
    }

    /**
     * Time period in minutes within which a journey needs to end in order to be considered.
     */
    public void setPeriod(Integer period) {
        // Period is in minutes, and the default is 0.
        this.period = period;
    }

    /**
     * Step of grid in x, y axes (m)
     */
    public void setStep(Integer step) {
        this.step = step;
    }

    /**
     * Start time for the calculation
     *
     * @param time The start time.
     */
    public void setTime(String time) {
        this.time = time;
    }

}
