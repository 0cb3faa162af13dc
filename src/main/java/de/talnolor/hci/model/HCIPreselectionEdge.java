/*
 * Gson-mapped edge with an id, a duration kept as a string, an HCIGisRoutingErrorType, and cost,
 * distance, speed and value as boxed Integers. None of the fields has a default, so every field
 * starts null and each getter is marked as possibly returning null.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIPreselectionEdge {

    @Expose
    private Integer cost;

    @Expose
    private Integer dist;

    /**
     * Kept as text, and nothing here parses it.
     */
    @Expose
    private String dur;

    @Expose
    private HCIGisRoutingErrorType err;

    @Expose
    private String id;

    @Expose
    private Integer speed;

    @Expose
    private Integer value;

    /**
     * Callers must check for null before unboxing: int c = getCost() throws NullPointerException
     * when cost was never set.
     */
    @Nullable
    public Integer getCost() {
        return cost;
    }

    @Nullable
    public Integer getDist() {
        return dist;
    }

    @Nullable
    public String getDur() {
        return dur;
    }

    @Nullable
    public HCIGisRoutingErrorType getErr() {
        return err;
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public Integer getSpeed() {
        return speed;
    }

    @Nullable
    public Integer getValue() {
        return value;
    }

    public void setCost(Integer cost) {
        this.cost = cost;
    }

    public void setDist(Integer dist) {
        this.dist = dist;
    }

    public void setDur(String dur) {
        this.dur = dur;
    }

    public void setErr(HCIGisRoutingErrorType err) {
        this.err = err;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSpeed(Integer speed) {
        this.speed = speed;
    }

    public void setValue(Integer value) {
        this.value = value;
    }
}
