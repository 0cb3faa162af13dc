/*
 * Holds a HCICommon, a list of HCIJourney objects and the three strings fpB, fpE and planrtTS, all
 * exposed to Gson with a getter and setter each. Its fields match HCIServiceResult_JourneyDetails,
 * except that it keeps a list of journeys instead of a single one and has no message list. Only
 * jnyL gets a starting value from the constructor; common and every string stay null until set,
 * which is why their getters are marked @Nullable.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_MatchMe extends HCIServiceResult
{
    /**
     * Seeding jnyL empty lets a result with no journeys read as a zero-length list instead of
     * null.
     */
    public HCIServiceResult_MatchMe()
    {
        jnyL = new ArrayList<>();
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
     * Returns the stored list, not a copy, so callers that modify it change this result.
     */
    public List<HCIJourney> getJnyL()
    {
        return jnyL;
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
    @Expose private List<HCIJourney> jnyL;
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
     * Keeps the caller's list as given; passing null makes getJnyL return null.
     */
    public void setJnyL(List<HCIJourney> jnyL)
    {
        this.jnyL = jnyL;
    }

    public void setPlanrtTS(String planrtTS)
    {
        this.planrtTS = planrtTS;
    }
}
