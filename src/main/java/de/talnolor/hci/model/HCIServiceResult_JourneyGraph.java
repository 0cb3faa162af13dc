/*
 * Carries a HCICommon, two Integer lists (locStartEndRefL and locStopRefL) and a list of
 * HCIProductGraph entries, each exposed to Gson and reached through plain getters and setters. The
 * constructor gives all three lists an empty ArrayList, so on a fresh instance getCommon is the
 * only getter that can return null. No method checks or combines the values; each list is stored
 * and returned exactly as given.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_JourneyGraph extends HCIServiceResult
{
    /**
     * Empty lists mean a result that never received graph data still yields zero-length lists, not
     * null, from the three list getters.
     */
    public HCIServiceResult_JourneyGraph()
    {
        locStartEndRefL = new ArrayList<>();
        locStopRefL = new ArrayList<>();
        prodGraphL = new ArrayList<>();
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
     * Both Integer lists are returned directly, so callers share the same instance that a setter
     * or deserialization put in place.
     */
    public List<Integer> getLocStartEndRefL()
    {
        return locStartEndRefL;
    }

    public List<Integer> getLocStopRefL()
    {
        return locStopRefL;
    }

    public List<HCIProductGraph> getProdGraphL()
    {
        return prodGraphL;
    }

    /*********************************************************************************
     * Fields
     *********************************************************************************/

    @Expose private HCICommon common;
    @Expose private List<Integer> locStartEndRefL;
    @Expose private List<Integer> locStopRefL;
    @Expose private List<HCIProductGraph> prodGraphL;

    /*********************************************************************************
     * Setters
     *********************************************************************************/

    public void setCommon(HCICommon common)
    {
        this.common = common;
    }

    /**
     * Stores the given list without a copy; passing null makes the matching getter return null
     * despite the constructor default.
     */
    public void setLocStartEndRefL(List<Integer> locStartEndRefL)
    {
        this.locStartEndRefL = locStartEndRefL;
    }

    public void setLocStopRefL(List<Integer> locStopRefL)
    {
        this.locStopRefL = locStopRefL;
    }

    public void setProdGraphL(List<HCIProductGraph> prodGraphL)
    {
        this.prodGraphL = prodGraphL;
    }
}
