/*
 * Gson-mapped group holding a list of Integers named polyXL and a list of HCIGraphNode view
 * alternatives, with getters and setters and no other logic.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIPolylineGroup {

    /**
     * Both lists start empty, and the getters hand them out live rather than copied.
     */
    @Expose
    private List<Integer> polyXL = new ArrayList<>();

    @Expose
    private List<HCIGraphNode> viewAlternatives = new ArrayList<>();

    public List<Integer> getPolyXL() {
        return polyXL;
    }

    public List<HCIGraphNode> getViewAlternatives() {
        return viewAlternatives;
    }

    public void setPolyXL(List<Integer> polyXL) {
        this.polyXL = polyXL;
    }

    public void setViewAlternatives(List<HCIGraphNode> viewAlternatives) {
        this.viewAlternatives = viewAlternatives;
    }
}
