/*
 * Result payload that pairs an optional common block with a list of journeys.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_CheckInJourneySearch extends HCIServiceResult {
    @Expose
    private HCICommon common;

    @Expose
    private List<HCIJourney> jnyL;

    public HCIServiceResult_CheckInJourneySearch() {
        jnyL = new ArrayList<>();
    }

    @Nullable
    public HCICommon getCommon() {
        return common;
    }

    public List<HCIJourney> getJnyL() {
        return jnyL;
    }

    public void setCommon(final HCICommon common) {
        this.common = common;
    }

    /**
     * Stores the given list as is; passing null makes getJnyL return null despite the empty
     * default.
     */
    public void setJnyL(final List<HCIJourney> jnyL) {
        this.jnyL = jnyL;
    }
}
