/*
 * Holds a HCICommon and a list of HCIJourney objects, both exposed to Gson and tagged with the
 * same @Versions value. The constructor gives jnyL an empty list, while common stays null until
 * set, which is why only getCommon is marked @Nullable.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import haf.Versions;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_JourneyStructGraphPos extends HCIServiceResult
{
    public HCIServiceResult_JourneyStructGraphPos()
    {
        // Only jnyL gets a starting value; common has none.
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

    /**
     * Returns the stored list, so changes a caller makes to it show up in this result.
     */
    public List<HCIJourney> getJnyL()
    {
        return jnyL;
    }

    /*********************************************************************************
     * Fields
     *********************************************************************************/

    @Expose @Versions("SMARTVMS.1") private HCICommon common;
    @Expose @Versions("SMARTVMS.1") private List<HCIJourney> jnyL;

    /*********************************************************************************
     * Setters
     *********************************************************************************/

    public void setCommon(HCICommon common)
    {
        this.common = common;
    }

    /**
     * Replaces the list reference as given; storing null here makes getJnyL return null.
     */
    public void setJnyL(List<HCIJourney> jnyL)
    {
        this.jnyL = jnyL;
    }
}
