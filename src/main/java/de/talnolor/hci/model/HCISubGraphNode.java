/*
 * Links a subgraph index to the view nodes it contains. viewNodes starts as an empty list and its
 * getter returns that list itself. setViewNodes is marked non-null and replaces the reference
 * instead of copying it. subGraphX starts null even though its setter is marked non-null.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCISubGraphNode {

    /**
     * Index des Teilgraphen
     */
    @Expose
    private Integer subGraphX;
    /**
     * Liste der ViewNodes, die im Teilgraphen enthalten sind
     */
    @Expose
    private List<HCIViewNode> viewNodes = new ArrayList<HCIViewNode>();

    public Integer getSubGraphX() {
        return subGraphX;
    }

    public List<HCIViewNode> getViewNodes() {
        return viewNodes;
    }

    public void setSubGraphX(@NonNull Integer value) {
        this.subGraphX = value;
    }

    public void setViewNodes(@NonNull List<HCIViewNode> value) {
        this.viewNodes = value;
    }

}
