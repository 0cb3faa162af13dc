/*
 * Identifies one edge by an edge id and a graph id, two nullable strings that Gson reads and
 * writes through the Expose-marked fields.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIGisEdge {

    @Expose
    private String edgeID;

    @Expose
    private String graphID;

    @Nullable
    public String getEdgeID() {
        return edgeID;
    }

    @Nullable
    public String getGraphID() {
        return graphID;
    }

    public void setEdgeID(String edgeID) {
        this.edgeID = edgeID;
    }

    public void setGraphID(String graphID) {
        this.graphID = graphID;
    }

}
