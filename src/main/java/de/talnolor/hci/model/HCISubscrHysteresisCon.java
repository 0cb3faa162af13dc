/*
 * Groups the notification thresholds of a subscription: a list of HIM filters plus twelve optional
 * settings. Each setting has a getter and setter that store and return the value as is. Every
 * setting is a boxed Integer or Boolean, so a missing value stays null and can be told apart from
 * an explicit 0 or false.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;
import java.util.ArrayList;
import java.util.List;

/**
 * When a subscription notifies: the deviations (minutes) that count, how early notifications start, and the HIM filters of the messages it passes on.
 */
public class HCISubscrHysteresisCon {
    /**
     * Starts as an empty list for an instance made by the constructor, so callers can add filters
     * without a null check. This holds until setHimFltrL replaces the list, possibly with null.
     */
    @Expose
    private List<HCIHimFilter> himFltrL = new ArrayList<>();

    /**
     * This flag has three states: null, true and false. With Gson's default settings, a null field
     * is left out of the JSON entirely, so leaving it null is not the same as setting false.
     */
    @Expose
    private Boolean blockEarliness;

    @Expose
    private Integer longTermNotificationInterval;

    @Expose
    private Integer longTermNotificationStart;

    @Expose
    private Integer maxWaittimeForLastSections;

    @Expose
    private Integer minChangeTimeBuffer;

    /**
     * The positive and negative deviation thresholds are separate fields, so setting this pair
     * leaves minNegativeDeviationFollowing and minNegativeDeviationInterval null until they are
     * set too.
     */
    @Expose
    private Integer minDeviationFollowing;

    @Expose
    private Integer minDeviationInterval;

    @Expose
    private Integer minNegativeDeviationFollowing;

    @Expose
    private Integer minNegativeDeviationInterval;

    @Expose
    private Integer notificationStart;

    @Expose
    private Integer notifyArrivalPreviewTime;

    /**
     * This is an Integer, not a Boolean, so it holds a number rather than an on/off choice.
     */
    @Expose
    private Integer notifyDepartureWithoutRT;

    /**
     * Returns the list itself, not a copy, so adding to it or removing from it changes this
     * object.
     */
    public List<HCIHimFilter> getHimFltrL() {
        return himFltrL;
    }

    public void setHimFltrL(List<HCIHimFilter> himFltrL) {
        this.himFltrL = himFltrL;
    }

    public Boolean getBlockEarliness() {
        return blockEarliness;
    }

    public void setBlockEarliness(Boolean blockEarliness) {
        this.blockEarliness = blockEarliness;
    }

    public Integer getLongTermNotificationInterval() {
        return longTermNotificationInterval;
    }

    public void setLongTermNotificationInterval(Integer longTermNotificationInterval) {
        this.longTermNotificationInterval = longTermNotificationInterval;
    }

    public Integer getLongTermNotificationStart() {
        return longTermNotificationStart;
    }

    public void setLongTermNotificationStart(Integer longTermNotificationStart) {
        this.longTermNotificationStart = longTermNotificationStart;
    }

    public Integer getMaxWaittimeForLastSections() {
        return maxWaittimeForLastSections;
    }

    public void setMaxWaittimeForLastSections(Integer maxWaittimeForLastSections) {
        this.maxWaittimeForLastSections = maxWaittimeForLastSections;
    }

    public Integer getMinChangeTimeBuffer() {
        return minChangeTimeBuffer;
    }

    public void setMinChangeTimeBuffer(Integer minChangeTimeBuffer) {
        this.minChangeTimeBuffer = minChangeTimeBuffer;
    }

    public Integer getMinDeviationFollowing() {
        return minDeviationFollowing;
    }

    public void setMinDeviationFollowing(Integer minDeviationFollowing) {
        this.minDeviationFollowing = minDeviationFollowing;
    }

    public Integer getMinDeviationInterval() {
        return minDeviationInterval;
    }

    public void setMinDeviationInterval(Integer minDeviationInterval) {
        this.minDeviationInterval = minDeviationInterval;
    }

    public Integer getMinNegativeDeviationFollowing() {
        return minNegativeDeviationFollowing;
    }

    public void setMinNegativeDeviationFollowing(Integer minNegativeDeviationFollowing) {
        this.minNegativeDeviationFollowing = minNegativeDeviationFollowing;
    }

    public Integer getMinNegativeDeviationInterval() {
        return minNegativeDeviationInterval;
    }

    public void setMinNegativeDeviationInterval(Integer minNegativeDeviationInterval) {
        this.minNegativeDeviationInterval = minNegativeDeviationInterval;
    }

    public Integer getNotificationStart() {
        return notificationStart;
    }

    public void setNotificationStart(Integer notificationStart) {
        this.notificationStart = notificationStart;
    }

    public Integer getNotifyArrivalPreviewTime() {
        return notifyArrivalPreviewTime;
    }

    public void setNotifyArrivalPreviewTime(Integer notifyArrivalPreviewTime) {
        this.notifyArrivalPreviewTime = notifyArrivalPreviewTime;
    }

    public Integer getNotifyDepartureWithoutRT() {
        return notifyDepartureWithoutRT;
    }

    public void setNotifyDepartureWithoutRT(Integer notifyDepartureWithoutRT) {
        this.notifyDepartureWithoutRT = notifyDepartureWithoutRT;
    }
}
