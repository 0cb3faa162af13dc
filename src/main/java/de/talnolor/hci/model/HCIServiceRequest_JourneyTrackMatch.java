/*
 * Carries the inputs of a journey-track-match request as Gson-exposed fields: a list of track
 * points, optional per-section data, the matching algorithm and a quality flag. The lists start
 * empty, and the algorithm and flag start at AUTO and false, the values their @DefaultValue
 * annotations name, so a new instance is usable before any setter runs. The accessors only read or
 * replace fields and validate nothing.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

/**
 * JourneyTrackMatch Request
 */
public class HCIServiceRequest_JourneyTrackMatch extends HCIServiceRequest {

    /*
     * List of HCIJourneyTrackPoint
     */
    @Expose
    private List<HCIJourneyTrackPoint> jnyTrkPtL = new ArrayList<>();

    /*
     * Extra data per journey section
     */
    @Expose
    private List<HCIJourneyTrackSectionData> secDataL = new ArrayList<>();

    /*
     * Identifier for available algorithms for JourneyTrackMatching
     */
    @Expose
    @DefaultValue("AUTO")
    private HCIJourneyTrackMatchAlgorithm algorithm = HCIJourneyTrackMatchAlgorithm.AUTO;

    @Expose
    @DefaultValue("false")
    private Boolean calcMatchQuality = false;

    public HCIJourneyTrackMatchAlgorithm getAlgorithm() {
        return algorithm;
    }

    public Boolean getCalcMatchQuality() {
        return calcMatchQuality;
    }

    /**
     * Returns the live list, so points may be added to it directly instead of through
     * setJnyTrkPtL.
     */
    public List<HCIJourneyTrackPoint> getJnyTrkPtL() {
        return jnyTrkPtL;
    }

    public List<HCIJourneyTrackSectionData> getSecDataL() {
        return secDataL;
    }

    public void setAlgorithm(HCIJourneyTrackMatchAlgorithm algorithm) {
        this.algorithm = algorithm;
    }

    public void setCalcMatchQuality(Boolean calcMatchQuality) {
        this.calcMatchQuality = calcMatchQuality;
    }

    public void setJnyTrkPtL(@NonNull List<HCIJourneyTrackPoint> jnyTrkPtL) {
        this.jnyTrkPtL = jnyTrkPtL;
    }

    public void setSecDataL(List<HCIJourneyTrackSectionData> secDataL) {
        this.secDataL = secDataL;
    }
}
