/*
 * Holds a composition's leaving direction and a list of Integer group entries. dir may be null.
 * groupL starts as an empty list, and its getter returns that same list, so edits made through it
 * change this object.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCISimpleTrainCompositionOutput {

    /**
     * Richtung
     */
    @Expose
    private HCISimpleTrainCompositionLeavingDirection dir;
    /**
     * Liste von Zuggruppen
     */
    @Expose
    private List<Integer> groupL = new ArrayList<Integer>();

    @Nullable
    public HCISimpleTrainCompositionLeavingDirection getDir() {
        return dir;
    }

    public List<Integer> getGroupL() {
        return groupL;
    }

    public void setDir(HCISimpleTrainCompositionLeavingDirection value) {
        this.dir = value;
    }

    public void setGroupL(List<Integer> value) {
        this.groupL = value;
    }

}
