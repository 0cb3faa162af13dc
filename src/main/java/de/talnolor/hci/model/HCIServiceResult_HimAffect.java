/*
 * Result payload that pairs a list of integer references with an optional common block.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_HimAffect extends HCIServiceResult {
    @Expose
    private List<Integer> affLocRefL;

    @Expose
    private HCICommon common;

    /**
     * affLocRefL starts as an empty list, so an absent key reads as no references; common has no
     * default and may be null.
     */
    public HCIServiceResult_HimAffect() {
        affLocRefL = new ArrayList<>();
    }

    /**
     * Integer elements are boxed, so a null entry in the list would fail on auto-unboxing to int.
     */
    public List<Integer> getAffLocRefL() {
        return affLocRefL;
    }

    @Nullable
    public HCICommon getCommon() {
        return common;
    }

    public void setAffLocRefL(final List<Integer> affLocRefL) {
        this.affLocRefL = affLocRefL;
    }

    public void setCommon(final HCICommon common) {
        this.common = common;
    }
}
