/*
 * Carries an event-location query by geographic position: a date, a period and two optional
 * shapes, a rectangle and a ring. Each Expose-marked field is set through a plain setter with no
 * checks, in any order.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

public class HCIServiceRequest_EventLocGeoPos extends HCIServiceRequest {

    @Expose
    private String date;

    @Nullable
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Starts at -1, matching its DefaultValue, until a caller sets a period.
     */
    @Expose
    @DefaultValue("-1")
    private Integer period = -1;

    public Integer getPeriod() {
        return period;
    }

    public void setPeriod(Integer period) {
        this.period = period;
    }

    /**
     * rect and ring are independent fields; nothing here requires one of them or rejects setting
     * both.
     */
    @Expose
    private HCIGeoRect rect;

    @Nullable
    public HCIGeoRect getRect() {
        return rect;
    }

    public void setRect(HCIGeoRect rect) {
        this.rect = rect;
    }

    @Expose
    private HCIGeoRing ring;

    @Nullable
    public HCIGeoRing getRing() {
        return ring;
    }

    public void setRing(HCIGeoRing ring) {
        this.ring = ring;
    }
}
