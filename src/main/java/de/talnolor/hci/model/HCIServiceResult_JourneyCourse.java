/*
 * Result payload that describes one course result. It holds a list of journeys, a main polyline
 * group with per-edge polyline groups, a bounding rectangle, date and time strings, and an
 * optional common block. Only the two lists get empty defaults in the constructor; the other five
 * fields stay null until parsed or set, as their @Nullable getters signal.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_JourneyCourse extends HCIServiceResult {

    @Expose
    private HCICommon common;

    /**
     * Kept as a raw string, like time, with no parsing or validation in this class.
     */
    @Expose
    private String date;

    @Expose
    private List<HCIPolylineGroup> edgePolys;

    @Expose
    private List<HCIJourney> jnyL;

    @Expose
    private HCIPolylineGroup mainPoly;

    @Expose
    private HCIGeoRect rect;

    @Expose
    private String time;

    /**
     * Defaults edgePolys and jnyL to empty lists so callers can iterate them without a null check;
     * mainPoly and rect get no default.
     */
    public HCIServiceResult_JourneyCourse() {
        edgePolys = new ArrayList<>();
        jnyL = new ArrayList<>();
    }

    @Nullable
    public HCICommon getCommon() {
        return common;
    }

    @Nullable
    public String getDate() {
        return date;
    }

    /**
     * Returns the live list, so a caller's changes alter this result.
     */
    public List<HCIPolylineGroup> getEdgePolys() {
        return edgePolys;
    }

    public List<HCIJourney> getJnyL() {
        return jnyL;
    }

    @Nullable
    public HCIPolylineGroup getMainPoly() {
        return mainPoly;
    }

    @Nullable
    public HCIGeoRect getRect() {
        return rect;
    }

    @Nullable
    public String getTime() {
        return time;
    }

    public void setCommon(final HCICommon common) {
        this.common = common;
    }

    public void setDate(final String date) {
        this.date = date;
    }

    /**
     * Replaces the list without copying; passing null undoes the empty default.
     */
    public void setEdgePolys(final List<HCIPolylineGroup> edgePolys) {
        this.edgePolys = edgePolys;
    }

    public void setJnyL(final List<HCIJourney> jnyL) {
        this.jnyL = jnyL;
    }

    public void setMainPoly(final HCIPolylineGroup mainPoly) {
        this.mainPoly = mainPoly;
    }

    public void setRect(final HCIGeoRect rect) {
        this.rect = rect;
    }

    public void setTime(final String time) {
        this.time = time;
    }

}
