/*
 * Result payload that gathers three lists of integer references (edges, messages and regions), an
 * optional common block and an optional last-update string. The three lists default to empty in
 * the constructor, while common and lastUpd stay null unless parsed or set. Setters replace each
 * field wholesale.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import haf.Versions;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_HimDetails extends HCIServiceResult {

    @Expose
    private HCICommon common;

    @Expose
    private List<Integer> edgeRefL;

    /**
     * The Versions annotation ties lastUpd to a named version, so it can be absent and the getter may
     * return null.
     */
    @Expose
    @Versions(value = "DBNETZZUGRADAR.2")
    private String lastUpd;

    @Expose
    private List<Integer> msgRefL;

    @Expose
    private List<Integer> regionRefL;

    /**
     * Defaults all three reference lists to empty, so callers iterate them without null checks as
     * long as no setter passes null.
     */
    public HCIServiceResult_HimDetails() {
        edgeRefL = new ArrayList<>();
        msgRefL = new ArrayList<>();
        regionRefL = new ArrayList<>();
    }

    @Nullable
    public HCICommon getCommon() {
        return common;
    }

    /**
     * Returns the live list; mutations by the caller change this result.
     */
    public List<Integer> getEdgeRefL() {
        return edgeRefL;
    }

    @Nullable
    public String getLastUpd() {
        return lastUpd;
    }

    public List<Integer> getMsgRefL() {
        return msgRefL;
    }

    public List<Integer> getRegionRefL() {
        return regionRefL;
    }

    public void setCommon(final HCICommon common) {
        this.common = common;
    }

    public void setEdgeRefL(final List<Integer> edgeRefL) {
        this.edgeRefL = edgeRefL;
    }

    public void setLastUpd(final String lastUpd) {
        this.lastUpd = lastUpd;
    }

    public void setMsgRefL(final List<Integer> msgRefL) {
        this.msgRefL = msgRefL;
    }

    public void setRegionRefL(final List<Integer> regionRefL) {
        this.regionRefL = regionRefL;
    }
}
