/*
 * Holds the begin and end of one segment as Gson-mapped fields: a date string, a time string, an
 * HCILocation and an Integer named SupplChgTime for each end, with plain getters and setters and
 * no logic between them. Every field carries @Expose, so a Gson instance that skips unexposed
 * fields still reads and writes all eight.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIPartialSearchSegment {

    @Expose
    private String beginDate;

    @Expose
    private HCILocation beginLoc;

    /**
     * Boxed Integer, so an absent value stays null, and unboxing it to int throws
     * NullPointerException.
     */
    @Expose
    private Integer beginSupplChgTime;

    @Expose
    private String beginTime;

    @Expose
    private String endDate;

    @Expose
    private HCILocation endLoc;

    @Expose
    private Integer endSupplChgTime;

    @Expose
    private String endTime;

    @Nullable
    public String getBeginDate() {
        return beginDate;
    }

    public HCILocation getBeginLoc() {
        return beginLoc;
    }

    @Nullable
    public Integer getBeginSupplChgTime() {
        return beginSupplChgTime;
    }

    @Nullable
    public String getBeginTime() {
        return beginTime;
    }

    @Nullable
    public String getEndDate() {
        return endDate;
    }

    public HCILocation getEndLoc() {
        return endLoc;
    }

    @Nullable
    public Integer getEndSupplChgTime() {
        return endSupplChgTime;
    }

    @Nullable
    public String getEndTime() {
        return endTime;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setBeginLoc(@NonNull HCILocation beginLoc) {
        this.beginLoc = beginLoc;
    }

    public void setBeginSupplChgTime(Integer beginSupplChgTime) {
        this.beginSupplChgTime = beginSupplChgTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndLoc(@NonNull HCILocation endLoc) {
        this.endLoc = endLoc;
    }

    public void setEndSupplChgTime(Integer endSupplChgTime) {
        this.endSupplChgTime = endSupplChgTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
