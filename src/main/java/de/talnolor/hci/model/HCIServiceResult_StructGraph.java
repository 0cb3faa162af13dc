/*
 * Holds a struct graph result made of shared common data, a list of integer edge references and a
 * geographic rectangle, each reachable only through its own getter and setter.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.Versions;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_StructGraph extends HCIServiceResult
{
    @Nullable
    public HCICommon getCommon() {
        return common;
    }

    public List<Integer> getEdgeRefL() {
        return edgeRefL;
    }

    @Nullable
    public HCIGeoRect getRect() {
        return rect;
    }

    public void setCommon(HCICommon common) {
        this.common = common;
    }

    public void setEdgeRefL(List<Integer> edgeRefL) {
        this.edgeRefL = edgeRefL;
    }

    public void setRect(HCIGeoRect rect) {
        this.rect = rect;
    }

    /**
     * All three fields carry the same Versions tag next to Expose, so they are tagged as a group.
     */
    @Expose
    @Versions("SMARTVMS.1")
    private HCICommon common;

    /**
     * Starts empty, so getEdgeRefL returns an empty list until a setter or deserialization
     * replaces it.
     */
    @Expose
    @Versions("SMARTVMS.1")
    private List<Integer> edgeRefL = new ArrayList<>();

    @Expose
    @Versions("SMARTVMS.1")
    private HCIGeoRect rect;
}
