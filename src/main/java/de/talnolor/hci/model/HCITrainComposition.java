/*
 * Holds a train composition as integer references and lists rather than objects. stcDataX, stcGX
 * and the TC fields index into shared data, stcLDir gives a leaving direction, and tcM picks the
 * recommended group, defaulting to 0. Both lists start empty and the other references start null.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;
import haf.Versions;

import java.util.ArrayList;
import java.util.List;

public class HCITrainComposition {

    /**
     * simpleTrainCompositionDataX (STC.stcdX)
     *
     */
    @Expose
    @Versions({"SBB.7", "SBB.8", "SBB.9", "SBB.10", "SBB.11", "SBB.12", "SBB.13", "SBB.14", "SBB.15", "SBB.16", "SBB.17", "SBB.18", "SBB.19", "SBB.20", "SBB.21"})
    private Integer stcDataX;

    /**
     * references into common section - simpleTrainCompositionGroupX (STC.stcgX)
     *
     */
    @Expose
    private List<Integer> stcGX = new ArrayList<>();

    /**
     * No doc comment; it stays null until a leaving direction is deserialized or set.
     */
    @Expose
    private HCISimpleTrainCompositionLeavingDirection stcLDir;

    /**
     * idx of recommended group in stage (TC.tcM)
     *
     */
    @Expose
    @DefaultValue("0")
    private Integer tcM = 0;

    /**
     * Starts empty like stcGX; getTcocX returns this same list, so adding to the result changes
     * this object.
     */
    @Expose
    private List<Integer> tcocX = new ArrayList<>();

    /**
     * recommended path in station (tract name, edge name) (TC.tcpdX)
     *
     */
    @Expose
    private Integer tcpdX;

    /**
     * train composition text code (TC.tctcX)
     *
     */
    @Expose
    private Integer tctcX;

    @Nullable
    public Integer getStcDataX() {
        return stcDataX;
    }

    public List<Integer> getStcGX() {
        return stcGX;
    }

    @Nullable
    public HCISimpleTrainCompositionLeavingDirection getStcLDir() {
        return stcLDir;
    }

    /**
     * Defaults to 0, so it points at index 0 when no recommendation was sent; setTcM(null) would
     * make it return null.
     */
    public Integer getTcM() {
        return tcM;
    }

    public List<Integer> getTcocX() {
        return tcocX;
    }

    @Nullable
    public Integer getTcpdX() {
        return tcpdX;
    }

    @Nullable
    public Integer getTctcX() {
        return tctcX;
    }

    public void setStcDataX(Integer stcDataX) {
        this.stcDataX = stcDataX;
    }

    public void setStcGX(List<Integer> stcGX) {
        this.stcGX = stcGX;
    }

    public void setStcLDir(HCISimpleTrainCompositionLeavingDirection stcLDir) {
        this.stcLDir = stcLDir;
    }

    public void setTcM(Integer tcM) {
        this.tcM = tcM;
    }

    public void setTcocX(List<Integer> tcocX) {
        this.tcocX = tcocX;
    }

    public void setTcpdX(Integer tcpdX) {
        this.tcpdX = tcpdX;
    }

    public void setTctcX(Integer tctcX) {
        this.tctcX = tctcX;
    }

}
