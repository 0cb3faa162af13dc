/*
 * Carries six Gson-mapped values: five Integers and one Integer list. The five scalars stay null
 * until set, and each of their getters is marked @Nullable, so a caller that unboxes one to int
 * must check for null first. The list starts empty and is returned without copying. setVL replaces
 * the reference, so passing null makes getVL return null.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCISpatialFareValidity {

    @Expose
    private Integer DL;
    @Expose
    private Integer DS;
    @Expose
    private Integer OL;
    @Expose
    private Integer OS;
    @Expose
    private Integer RI;
    @Expose
    private List<Integer> VL = new ArrayList<Integer>();

    @Nullable
    public Integer getDL() {
        return DL;
    }

    @Nullable
    public Integer getDS() {
        return DS;
    }

    @Nullable
    public Integer getOL() {
        return OL;
    }

    @Nullable
    public Integer getOS() {
        return OS;
    }

    @Nullable
    public Integer getRI() {
        return RI;
    }

    public List<Integer> getVL() {
        return VL;
    }

    public void setDL(Integer value) {
        this.DL = value;
    }

    public void setDS(Integer value) {
        this.DS = value;
    }

    public void setOL(Integer value) {
        this.OL = value;
    }

    public void setOS(Integer value) {
        this.OS = value;
    }

    public void setRI(Integer value) {
        this.RI = value;
    }

    public void setVL(List<Integer> value) {
        this.VL = value;
    }

}
