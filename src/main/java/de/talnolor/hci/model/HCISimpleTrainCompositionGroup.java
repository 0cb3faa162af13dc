/*
 * Describes one car group of a train composition as a destination plus two Integer lists. Both
 * lists start empty, so their getters return non-null lists unless a setter or the JSON stores
 * null. The getters hand out the stored list itself, so a caller that mutates it changes this
 * object.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCISimpleTrainCompositionGroup {

    /**
     * Ziel der Wagengruppe
     */
    @Expose
    private String dest;
    /**
     * Liste der Wagen im Zug
     */
    @Expose
    private List<Integer> carL = new ArrayList<Integer>();
    @Expose
    private List<Integer> liXL = new ArrayList<Integer>();

    public List<Integer> getCarL() {
        return carL;
    }

    @Nullable
    public String getDest() {
        return dest;
    }

    public List<Integer> getLiXL() {
        return liXL;
    }

    public void setCarL(List<Integer> value) {
        this.carL = value;
    }

    public void setDest(String value) {
        this.dest = value;
    }

    public void setLiXL(List<Integer> value) {
        this.liXL = value;
    }

}
