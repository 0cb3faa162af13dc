package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Edge view of a msg
 */
public class HCIHimMessageEdge {

    /**
     * references to locations array index (from)
     */
    @Expose
    private Integer fLocX;

    /**
     * references to locations array index  (to)
     */
    @Expose
    private Integer tLocX;

    /**
     * icon reference
     */
    @Expose
    private Integer icoX;

    /**
     * coordinates
     */
    @Expose
    private HCICoord icoCrd;

    /**
     * direction
     */
    @Expose
    @DefaultValue("0")
    private Integer dir = 0;

    /**
     * references to array himmsgs
     */
    @Expose
    private List<Integer> msgRefL = new ArrayList<>();

    /**
     * polyline group
     */
    @Expose
    private HCIPolylineGroup polyG;


    /**
     * @return direction
     */
    @NonNull
    public Integer getDir() {
        // Starts at 0 and is never null unless a null is set through the setter.
        return dir;
    }

    /**
     * @return references to locations array index (from)
     */
    @Nullable
    public Integer getFLocX() {
        // An index into a locations array held elsewhere, not a location itself; null when the
        // edge has no start reference.
        return fLocX;
    }

    /**
     * @return coordinates
     */
    @Nullable
    public HCICoord getIcoCrd() {
        return icoCrd;
    }

    /**
     * @return icon reference
     */
    @Nullable
    public Integer getIcoX() {
        return icoX;
    }

    /**
     * @return references to array himmsgs
     */
    @NonNull
    public List<Integer> getMsgRefL() {
        // The live list is returned, so changes made through it alter this edge. It starts empty,
        // never null.
        return msgRefL;
    }

    /**
     * @return polyline group
     */
    @Nullable
    public HCIPolylineGroup getPolyG() {
        return polyG;
    }

    /**
     * @return references to locations array index  (to)
     */
    @Nullable
    public Integer getTLocX() {
        // An index like the start reference; null when the edge has no end reference.
        return tLocX;
    }


    /**
     * @param dir New value of field
     */
    public void setDir(@NonNull final Integer dir) {
        this.dir = dir;
    }

    /**
     * @param fLocX New value of field
     */
    public void setFLocX(@Nullable final Integer fLocX) {
        this.fLocX = fLocX;
    }

    /**
     * @param icoCrd New value of field
     */
    public void setIcoCrd(@Nullable final HCICoord icoCrd) {
        this.icoCrd = icoCrd;
    }

    /**
     * @param icoX New value of field
     */
    public void setIcoX(@Nullable final Integer icoX) {
        this.icoX = icoX;
    }

    /**
     * @param msgRefL New value of field
     */
    public void setMsgRefL(@NonNull final List<Integer> msgRefL) {
        // The given list is stored by reference, not copied.
        this.msgRefL = msgRefL;
    }

    /**
     * @param polyG New value of field
     */
    public void setPolyG(@Nullable final HCIPolylineGroup polyG) {
        this.polyG = polyG;
    }

    /**
     * @param tLocX New value of field
     */
    public void setTLocX(@Nullable final Integer tLocX) {
        this.tLocX = tLocX;
    }

}
