/*
 * Groups a HCICommon with two lists, HCINamedValue entries under diagnostics and
 * HCIJourneyTrackMatchResult entries under matchResults, as a Gson-exposed bean with matching
 * getters and setters. Both lists start empty in the constructor, so a result that carries no
 * entries reads back as zero-length lists. The getters hand out the stored lists directly and the
 * setters keep whatever reference they receive.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_JourneyTrackMatch extends HCIServiceResult
{
    /**
     * With both lists present from the start, code looping over diagnostics or match results needs
     * no null check unless a setter later stores null.
     */
    public HCIServiceResult_JourneyTrackMatch()
    {
        diagnostics = new ArrayList<>();
        matchResults = new ArrayList<>();
    }

    /*********************************************************************************
     * Methods to access data
     *********************************************************************************/

    @Nullable
    public HCICommon getCommon()
    {
        return common;
    }

    public List<HCINamedValue> getDiagnostics()
    {
        return diagnostics;
    }

    /**
     * Returns the live list, as getDiagnostics does; no copy is made.
     */
    public List<HCIJourneyTrackMatchResult> getMatchResults() {
        return matchResults;
    }

    /*********************************************************************************
     * Fields
     *********************************************************************************/

    @Expose private HCICommon common;
    @Expose private List<HCINamedValue> diagnostics;
    @Expose private List<HCIJourneyTrackMatchResult> matchResults;

    /*********************************************************************************
     * Setters
     *********************************************************************************/

    public void setCommon(HCICommon common)
    {
        this.common = common;
    }

    public void setDiagnostics(List<HCINamedValue> diagnostics)
    {
        this.diagnostics = diagnostics;
    }

    /**
     * Stores the reference unchanged; null is accepted and then returned by getMatchResults.
     */
    public void setMatchResults(List<HCIJourneyTrackMatchResult> matchResults)
    {
        this.matchResults = matchResults;
    }
}
