/*
 * Holds the calendar settings of a subscription as strings: a begin and end date and time, a pause
 * span, a span without messages, and day selections. Nothing here parses or compares them, so an
 * end before its begin or a malformed value is kept as given.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCISubscrDays {

    @Expose
    private String beginDate;
    @Expose
    private String beginTime;
    @Expose
    private String endDate;
    @Expose
    private String endTime;
    @Expose
    private String monitoredDays;
    /**
     * noMsgFrom and noMsgTo form a pair, as do pauseBegin and pauseEnd. Each half has its own
     * setter, so the two can be set independently and one may be left null.
     */
    @Expose
    private String noMsgFrom;
    @Expose
    private String noMsgTo;
    @Expose
    private String pauseBegin;
    @Expose
    private String pauseEnd;
    @Expose
    private String selectedDays;
    @Expose
    private String selectedWeekdays;

    /**
     * Unlike the other getters it is not marked Nullable, matching the NonNull setter. The field
     * is still null on a new instance until it is set.
     */
    public String getBeginDate() {
        return this.beginDate;
    }

    @Nullable
    public String getBeginTime() {
        return this.beginTime;
    }

    @Nullable
    public String getEndDate() {
        return this.endDate;
    }

    @Nullable
    public String getEndTime() {
        return this.endTime;
    }

    @Nullable
    public String getMonitoredDays() {
        return this.monitoredDays;
    }

    @Nullable
    public String getNoMsgFrom() {
        return this.noMsgFrom;
    }

    @Nullable
    public String getNoMsgTo() {
        return this.noMsgTo;
    }

    @Nullable
    public String getPauseBegin() {
        return this.pauseBegin;
    }

    @Nullable
    public String getPauseEnd() {
        return this.pauseEnd;
    }

    @Nullable
    public String getSelectedDays() {
        return this.selectedDays;
    }

    @Nullable
    public String getSelectedWeekdays() {
        return this.selectedWeekdays;
    }

    /**
     * The NonNull annotation is only a hint for tooling; a null passed at run time is stored.
     */
    public void setBeginDate(@NonNull String value) {
        this.beginDate = value;
    }

    public void setBeginTime(String value) {
        this.beginTime = value;
    }

    public void setEndDate(String value) {
        this.endDate = value;
    }

    public void setEndTime(String value) {
        this.endTime = value;
    }

    public void setMonitoredDays(String value) {
        this.monitoredDays = value;
    }

    public void setNoMsgFrom(String value) {
        this.noMsgFrom = value;
    }

    public void setNoMsgTo(String value) {
        this.noMsgTo = value;
    }

    public void setPauseBegin(String value) {
        this.pauseBegin = value;
    }

    public void setPauseEnd(String value) {
        this.pauseEnd = value;
    }

    public void setSelectedDays(String value) {
        this.selectedDays = value;
    }

    public void setSelectedWeekdays(String value) {
        this.selectedWeekdays = value;
    }

}
