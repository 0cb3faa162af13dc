/*
 * Gson-mapped node that joins an id and an HCILocation to a list of HCIPreselectionEdge objects.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIPreselectionNode {

    /**
     * Starts as an empty list, so getEdges never returns null unless null is stored through
     * setEdges or Gson.
     */
    @Expose
    private List<HCIPreselectionEdge> edges = new ArrayList<>();

    @Expose
    private String id;

    @Expose
    private HCILocation loc;

    public List<HCIPreselectionEdge> getEdges() {
        return edges;
    }

    @Nullable
    public String getId() {
        return id;
    }

    public HCILocation getLoc() {
        return loc;
    }

    public void setEdges(List<HCIPreselectionEdge> edges) {
        this.edges = edges;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLoc(@NonNull HCILocation loc) {
        this.loc = loc;
    }
}
