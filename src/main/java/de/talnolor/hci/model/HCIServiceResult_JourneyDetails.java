/*
 * Holds one service result as a plain bean: a HCICommon, a HCIJourney, three strings (fpB, fpE,
 * planrtTS) and a list of HCIMessage entries, each read through a getter and written through a
 * setter. Every field carries Gson's @Expose, so a Gson instance that honours that annotation
 * reads and writes all of them. The constructor fills only the message list, so on a fresh object
 * getGlobMsgL is the one getter declared here that returns non-null, and the rest return null
 * until set.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_JourneyDetails extends HCIServiceResult
{
    /**
     * Starting globMsgL as an empty list lets callers iterate messages without a null check; a
     * later setGlobMsgL(null) takes that away.
     */
    public HCIServiceResult_JourneyDetails()
    {
        globMsgL = new ArrayList<>();
    }

    /*********************************************************************************
     * Methods to access data
     *********************************************************************************/

    @Nullable
    public HCICommon getCommon()
    {
        return common;
    }

    @Nullable
    public String getFpB()
    {
        return fpB;
    }

    @Nullable
    public String getFpE()
    {
        return fpE;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing it changes this result.
     */
    public List<HCIMessage> getGlobMsgL()
    {
        return globMsgL;
    }

    @Nullable
    public HCIJourney getJourney()
    {
        return journey;
    }

    @Nullable
    public String getPlanrtTS()
    {
        return planrtTS;
    }

    /*********************************************************************************
     * Fields
     *********************************************************************************/

    @Expose private HCICommon common;
    @Expose private String fpB;
    @Expose private String fpE;
    @Expose private List<HCIMessage> globMsgL;
    @Expose private HCIJourney journey;
    @Expose private String planrtTS;

    /*********************************************************************************
     * Setters
     *********************************************************************************/

    public void setCommon(HCICommon common)
    {
        this.common = common;
    }

    public void setFpB(String fpB)
    {
        this.fpB = fpB;
    }

    public void setFpE(String fpE)
    {
        this.fpE = fpE;
    }

    /**
     * Keeps the caller's list reference as is; nothing copies it or rejects null.
     */
    public void setGlobMsgL(List<HCIMessage> globMsgL)
    {
        this.globMsgL = globMsgL;
    }

    public void setJourney(HCIJourney journey)
    {
        this.journey = journey;
    }

    public void setPlanrtTS(String planrtTS)
    {
        this.planrtTS = planrtTS;
    }
}
