/*
 * Result payload that holds a list of locations together with an optional common block.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_CheckInLocationSearch extends HCIServiceResult {
    @Expose
    private HCICommon common;

    @Expose
    private List<HCILocation> locL;

    /**
     * Only locL gets an empty default, so iteration needs no null check unless setLocL(null) is
     * called.
     */
    public HCIServiceResult_CheckInLocationSearch() {
        locL = new ArrayList<>();
    }

    @Nullable
    public HCICommon getCommon() {
        return common;
    }

    /**
     * Returns the live list, so edits by callers show up in this object.
     */
    public List<HCILocation> getLocL() {
        return locL;
    }

    public void setCommon(final HCICommon common) {
        this.common = common;
    }

    public void setLocL(final List<HCILocation> locL) {
        this.locL = locL;
    }
}
