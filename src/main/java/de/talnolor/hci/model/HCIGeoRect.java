package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import haf.gb0;

/**
 * Limits search to rectangle, span by lower left and upper right coordinate.
 *
 */
public class HCIGeoRect {

    /**
     * Lower-left and upper-right corners; neither setter accepts null, but the getters return null
     * until both are set.
     */
    @gb0
    private HCICoord llCrd;

    @gb0
    private HCICoord urCrd;

    public HCICoord getLlCrd() {
        return llCrd;
    }

    public HCICoord getUrCrd() {
        return urCrd;
    }

    public void setLlCrd(@NonNull HCICoord llCrd) {
        this.llCrd = llCrd;
    }

    public void setUrCrd(@NonNull HCICoord urCrd) {
        this.urCrd = urCrd;
    }

}
