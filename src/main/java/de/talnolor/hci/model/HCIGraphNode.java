/*
 * Holds one graph node for Gson mapping: an Integer graphX, null until it is set or read from
 * JSON, and a list of HCISubGraphNode that starts empty.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIGraphNode
{
    @Expose
    private List<HCISubGraphNode> subGraphNodes = new ArrayList<>();

    @Expose
    private Integer graphX;

    public Integer getGraphX()
    {
        return graphX;
    }

    /**
     * Returns the live list rather than a copy, so callers that add to it change this node.
     */
    public List<HCISubGraphNode> getSubGraphNodes()
    {
        return subGraphNodes;
    }

    public void setGraphX(@NonNull Integer graphX)
    {
        this.graphX = graphX;
    }

    public void setSubGraphNodes(@NonNull List<HCISubGraphNode> subGraphNodes)
    {
        this.subGraphNodes = subGraphNodes;
    }
}
