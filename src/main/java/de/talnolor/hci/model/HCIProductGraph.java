/*
 * Gson-mapped pairing of an Integer named prodX with an optional HCIPolylineGroup. polyG may be
 * null, and prodX, though it has no @Nullable mark, also starts null until setProdX or Gson sets
 * it.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIProductGraph {

    @Expose
    private HCIPolylineGroup polyG;

    @Expose
    private Integer prodX;

    @Nullable
    public HCIPolylineGroup getPolyG() {
        return polyG;
    }

    public Integer getProdX() {
        return prodX;
    }

    public void setPolyG(HCIPolylineGroup polyG) {
        this.polyG = polyG;
    }

    public void setProdX(@NonNull Integer prodX) {
        this.prodX = prodX;
    }

}
