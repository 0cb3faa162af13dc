package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * The two index lists start empty and the other fields start null, so only the lists are safe to
 * iterate without a check.
 */
public class HCILocationWalk {

    /**
     * The identifier of the location.
     * 
     */
    @Expose
    private Integer extId;

    /**
     * fLocX and tLocX are nullable boxed Integers; unboxing an unset value throws
     * NullPointerException.
     */
    @Expose
    private Integer fLocX;

    /**
     * himXL and remXL hold integer indexes and start as empty lists, so an omitted field reads as
     * no entries rather than null.
     */
    @Expose
    private List<Integer> himXL = new ArrayList<>();

    /**
     * The geo route of the walk.
     * 
     */
    @Expose
    private HCIPolylineGroup polyG;

    @Expose
    private List<Integer> remXL = new ArrayList<>();

    @Expose
    private Integer tLocX;

    /**
     * The identifier of the location.
     * 
     * @return
     *     The extId
     */
    public Integer getExtId() {
        // Not marked @Nullable, but the field has no default and is null until set.
        return extId;
    }

    /**
     * The fLocX value.
     * 
     */
    @Nullable
    public Integer getFLocX() {
        return fLocX;
    }

    /**
     * The himXL value.
     * 
     */
    public List<Integer> getHimXL() {
        return himXL;
    }

    /**
     * The polyG value.
     * 
     */
    @Nullable
    public HCIPolylineGroup getPolyG() {
        return polyG;
    }

    /**
     * The remXL value.
     * 
     */
    public List<Integer> getRemXL() {
        return remXL;
    }

    /**
     * The tLocX value.
     * 
     */
    @Nullable
    public Integer getTLocX() {
        return tLocX;
    }

    /**
     * The identifier of the location.
     * 
     * @param extId
     *     The extId
     */
    public void setExtId(@NonNull Integer extId) {
        // The @NonNull mark is advisory only; the setter stores whatever it is given.
        this.extId = extId;
    }

    /**
     * The fLocX value.
     * 
     */
    public void setFLocX(Integer fLocX) {
        this.fLocX = fLocX;
    }

    /**
     * The himXL value.
     * 
     */
    public void setHimXL(List<Integer> himXL) {
        // The list is stored by reference, so later changes by the caller show through getHimXL.
        this.himXL = himXL;
    }

    /**
     * The polyG value.
     * 
     */
    public void setPolyG(HCIPolylineGroup polyG) {
        this.polyG = polyG;
    }

    /**
     * The remXL value.
     * 
     */
    public void setRemXL(List<Integer> remXL) {
        this.remXL = remXL;
    }

    /**
     * The tLocX value.
     * 
     */
    public void setTLocX(Integer tLocX) {
        this.tLocX = tLocX;
    }

}
