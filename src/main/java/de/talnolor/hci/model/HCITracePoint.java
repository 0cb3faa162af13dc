/*
 * Describes one point of a trace: a coordinate, begin and end date and time strings, and
 * deviation, orientation and speed in the documented units. The setters mark the coordinate and
 * the date and time strings NonNull. dev, ori and sp start at -1, so an unset measurement can be
 * told apart from a real 0.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

public class HCITracePoint {

    /**
     * geolocation information
     *
     */
    @Expose
    private HCICoord crd;

    /**
     * date at begin of stage [YYYYMMDD]
     *
     */
    @Expose
    private String dateDB;

    /**
     * date at end of stage [YYYYMMDD]
     *
     */
    @Expose
    private String dateDE;

    /**
     * dev (tracerDeviation) [m]
     *
     */
    @Expose
    @DefaultValue("-1")
    private Integer dev = -1;

    /**
     * orientierung [degrees]
     *
     */
    @Expose
    @DefaultValue("-1")
    private Integer ori = -1;

    /**
     * speed [m/s]
     *
     */
    @Expose
    @DefaultValue("-1")
    private Integer sp = -1;

    /**
     * time at begin of stage [HHMMSS]
     *
     */
    @Expose
    private String timeDB;

    /**
     * time at end of stage [HHMMSS]
     *
     */
    @Expose
    private String timeDE;

    /**
     * Not marked Nullable, but it stays null until a coordinate is set or read from JSON.
     */
    public HCICoord getCrd() {
        return crd;
    }

    public String getDateDB() {
        return dateDB;
    }

    public String getDateDE() {
        return dateDE;
    }

    /**
     * Returns -1 until a deviation is set; the type is boxed, so setDev(null) makes it return null
     * instead.
     */
    public Integer getDev() {
        return dev;
    }

    /**
     * In degrees, with -1 until a value is set, so range checks on orientation should exclude -1
     * first.
     */
    public Integer getOri() {
        return ori;
    }

    public Integer getSp() {
        return sp;
    }

    public String getTimeDB() {
        return timeDB;
    }

    public String getTimeDE() {
        return timeDE;
    }

    public void setCrd(@NonNull HCICoord crd) {
        this.crd = crd;
    }

    public void setDateDB(@NonNull String dateDB) {
        this.dateDB = dateDB;
    }

    public void setDateDE(@NonNull String dateDE) {
        this.dateDE = dateDE;
    }

    public void setDev(Integer dev) {
        this.dev = dev;
    }

    public void setOri(Integer ori) {
        this.ori = ori;
    }

    public void setSp(Integer sp) {
        this.sp = sp;
    }

    public void setTimeDB(@NonNull String timeDB) {
        this.timeDB = timeDB;
    }

    public void setTimeDE(@NonNull String timeDE) {
        this.timeDE = timeDE;
    }

}
