/*
 * Result payload that pairs a list of routing preselections with an optional reference location.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_GisSearch extends HCIServiceResult {
    @Expose
    private List<HCIRoutingPreselection> preselectionL;

    @Expose
    private HCILocation refLoc;

    public HCIServiceResult_GisSearch() {
        preselectionL = new ArrayList<>();
    }

    public List<HCIRoutingPreselection> getPreselectionL() {
        return preselectionL;
    }

    @Nullable
    public HCILocation getRefLoc() {
        return refLoc;
    }

    /**
     * Stores the caller's list as the field itself.
     */
    public void setPreselectionL(final List<HCIRoutingPreselection> preselectionL) {
        this.preselectionL = preselectionL;
    }

    public void setRefLoc(final HCILocation refLoc) {
        this.refLoc = refLoc;
    }
}
