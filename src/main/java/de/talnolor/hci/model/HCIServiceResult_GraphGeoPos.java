/*
 * Result payload that carries a list of graph matches together with an optional common block.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_GraphGeoPos extends HCIServiceResult {
    @Expose
    private HCICommon common;

    @Expose
    private List<HCIGraphMatch> graphMatchL;

    /**
     * graphMatchL starts empty, so an omitted key yields zero matches instead of null.
     */
    public HCIServiceResult_GraphGeoPos() {
        graphMatchL = new ArrayList<>();
    }

    @Nullable
    public HCICommon getCommon() {
        return common;
    }

    /**
     * Returns the stored list rather than a copy, so changes by the caller alter this result.
     */
    public List<HCIGraphMatch> getGraphMatchL() {
        return graphMatchL;
    }

    public void setCommon(final HCICommon common) {
        this.common = common;
    }

    public void setGraphMatchL(final List<HCIGraphMatch> graphMatchL) {
        this.graphMatchL = graphMatchL;
    }
}
