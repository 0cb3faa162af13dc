package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;

/**
 * Limits search to rectangle, span by lower left and upper right coordinate.
 *
 */
public class HCIGeoRect {

    /**
     * Lower-left and upper-right corners; neither setter accepts null, but the getters return null
     * until both are set.
     */
    @Expose
    private HCICoord llCrd;

    @Expose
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
