/*
 * Holds a set of nullable integer scores that Gson fills from JSON and hands back unchanged
 * through plain getters and setters. There is no constructor and no default, so every field stays
 * null until the JSON carries its key or a setter runs. Callers must check each getter for null
 * before unboxing. No code here checks ranges, relates one score to another or derives any value,
 * so whatever numbers arrive are kept as they are.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

/**
 * Holds data only: equals and hashCode are not overridden, so two instances with the same scores
 * still compare unequal.
 */
public class HCIJourneyTrackMatchQuality {

    @Expose
    private Integer activityMatch;
    @Expose
    private Integer avgGraphDistance;
    @Expose
    private Integer avgGraphTimeDistance;
    @Expose
    private Integer checkInQuality;
    @Expose
    private Integer checkOutQuality;
    @Expose
    private Integer maxGraphDistance;
    @Expose
    private Integer overallRating;
    @Expose
    private Integer percentCoverage;
    @Expose
    private Integer percentRealtime;
    @Expose
    private Integer percentTrackCoverage;
    @Expose
    private Integer spatialMatch;
    @Expose
    private Integer spatialStationBeaconMatch;
    @Expose
    private Integer timeSpatialMatch;
    @Expose
    private Integer vehicleBeaconMatch;

    /**
     * Returns the boxed value as stored, so auto-unboxing a null into an int throws
     * NullPointerException.
     */
    @Nullable
    public Integer getActivityMatch() {
        return activityMatch;
    }

    @Nullable
    public Integer getAvgGraphDistance() {
        return avgGraphDistance;
    }

    @Nullable
    public Integer getAvgGraphTimeDistance() {
        return avgGraphTimeDistance;
    }

    @Nullable
    public Integer getCheckInQuality() {
        return checkInQuality;
    }

    @Nullable
    public Integer getCheckOutQuality() {
        return checkOutQuality;
    }

    @Nullable
    public Integer getMaxGraphDistance() {
        return maxGraphDistance;
    }

    /**
     * overallRating is stored independently; nothing here computes it from the other scores.
     */
    @Nullable
    public Integer getOverallRating() {
        return overallRating;
    }

    @Nullable
    public Integer getPercentCoverage() {
        return percentCoverage;
    }

    @Nullable
    public Integer getPercentRealtime() {
        return percentRealtime;
    }

    @Nullable
    public Integer getPercentTrackCoverage() {
        return percentTrackCoverage;
    }

    @Nullable
    public Integer getSpatialMatch() {
        return spatialMatch;
    }

    @Nullable
    public Integer getSpatialStationBeaconMatch() {
        return spatialStationBeaconMatch;
    }

    @Nullable
    public Integer getTimeSpatialMatch() {
        return timeSpatialMatch;
    }

    @Nullable
    public Integer getVehicleBeaconMatch() {
        return vehicleBeaconMatch;
    }

    /**
     * Stores the argument directly, null included, with no range or sign check; the same holds for
     * every setter below.
     */
    public void setActivityMatch(Integer pActivityMatch) {
        activityMatch = pActivityMatch;
    }

    public void setAvgGraphDistance(Integer pAvgGraphDistance) {
        avgGraphDistance = pAvgGraphDistance;
    }

    public void setAvgGraphTimeDistance(Integer pAvgGraphTimeDistance) {
        avgGraphTimeDistance = pAvgGraphTimeDistance;
    }

    public void setCheckInQuality(Integer pCheckInQuality) {
        checkInQuality = pCheckInQuality;
    }

    public void setCheckOutQuality(Integer pCheckOutQuality) {
        checkOutQuality = pCheckOutQuality;
    }

    public void setMaxGraphDistance(Integer pMaxGraphDistance) {
        maxGraphDistance = pMaxGraphDistance;
    }

    public void setOverallRating(Integer pOverallRating) {
        overallRating = pOverallRating;
    }

    public void setPercentCoverage(Integer pPercentCoverage) {
        percentCoverage = pPercentCoverage;
    }

    public void setPercentRealtime(Integer pPercentRealtime) {
        percentRealtime = pPercentRealtime;
    }

    public void setPercentTrackCoverage(Integer pPercentTrackCoverage) {
        percentTrackCoverage = pPercentTrackCoverage;
    }

    public void setSpatialMatch(Integer pSpatialMatch) {
        spatialMatch = pSpatialMatch;
    }

    public void setSpatialStationBeaconMatch(Integer pSpatialStationBeaconMatch) {
        spatialStationBeaconMatch = pSpatialStationBeaconMatch;
    }

    public void setTimeSpatialMatch(Integer pTimeSpatialMatch) {
        timeSpatialMatch = pTimeSpatialMatch;
    }

    public void setVehicleBeaconMatch(Integer pVehicleBeaconMatch) {
        vehicleBeaconMatch = pVehicleBeaconMatch;
    }

}
