/*
 * Groups the outcome of a track match: an algorithm, a matchDeviation, a quality record and two
 * lists, all filled by Gson from JSON. The constructor starts both lists empty, so callers can
 * iterate them without a null check when the JSON omits them. The other three fields stay null
 * until set.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIJourneyTrackMatchResult {

    @Expose
    private HCIJourneyTrackMatchAlgorithm algorithm;
    @Expose
    private List<HCINamedValue> diagnostics;
    @Expose
    private List<HCIJourneyTrackMatchJourney> jnyL;
    @Expose
    private Integer matchDeviation;
    @Expose
    private HCIJourneyTrackMatchQuality matchQuality;

    public HCIJourneyTrackMatchResult() {
        diagnostics = new ArrayList<HCINamedValue>();
        jnyL = new ArrayList<HCIJourneyTrackMatchJourney>();
    }

    @Nullable
    public HCIJourneyTrackMatchAlgorithm getAlgorithm() {
        return algorithm;
    }

    /**
     * Returns the stored list itself, so changes made by the caller are seen by this object.
     */
    public List<HCINamedValue> getDiagnostics() {
        return diagnostics;
    }

    public List<HCIJourneyTrackMatchJourney> getJnyL() {
        return jnyL;
    }

    /**
     * matchDeviation has no default, so check for null before doing arithmetic on it.
     */
    @Nullable
    public Integer getMatchDeviation() {
        return matchDeviation;
    }

    @Nullable
    public HCIJourneyTrackMatchQuality getMatchQuality() {
        return matchQuality;
    }

    public void setAlgorithm(HCIJourneyTrackMatchAlgorithm pAlgorithm) {
        algorithm = pAlgorithm;
    }

    public void setDiagnostics(List<HCINamedValue> pDiagnostics) {
        diagnostics = pDiagnostics;
    }

    /**
     * Replaces the list reference with the argument as given; passing null undoes the empty-list
     * start from the constructor.
     */
    public void setJnyL(List<HCIJourneyTrackMatchJourney> pJnyL) {
        jnyL = pJnyL;
    }

    public void setMatchDeviation(Integer pMatchDeviation) {
        matchDeviation = pMatchDeviation;
    }

    public void setMatchQuality(HCIJourneyTrackMatchQuality pMatchQuality) {
        matchQuality = pMatchQuality;
    }

}
