/*
 * Result payload that carries event locations and an optional common block. It also implements
 * HCIServiceResult_EventSearch, so code written against that interface can read both values
 * through the two overridden getters.
 */
package de.talnolor.hci.model;

import talnolor.HCIEventLocation;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_EventLocGeoPos extends HCIServiceResult implements HCIServiceResult_EventSearch {
    @Expose
    private HCICommon common;

    @Expose
    private List<HCIEventLocation> evtLocL;

    /**
     * Only evtLocL gets a default, an empty list, so getEvtLocL returns an empty list rather than
     * null when the response omits it.
     */
    public HCIServiceResult_EventLocGeoPos() {
        evtLocL = new ArrayList<>();
    }

    @Override
    @Nullable
    public HCICommon getCommon() {
        return common;
    }

    @Override
    public List<HCIEventLocation> getEvtLocL() {
        return evtLocL;
    }

    public void setCommon(final HCICommon common) {
        this.common = common;
    }

    public void setEvtLocL(final List<HCIEventLocation> evtLocL) {
        this.evtLocL = evtLocL;
    }
}
