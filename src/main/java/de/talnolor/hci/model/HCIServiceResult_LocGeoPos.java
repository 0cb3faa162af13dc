/*
 * Holds a HCICommon and a list of HCILocation objects, both Gson-exposed, each with a plain getter
 * and setter. The constructor seeds locL empty, so getLocL returns a list on a fresh instance
 * while getCommon returns null until set.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_LocGeoPos extends HCIServiceResult
{
    /**
     * Only locL gets a starting value; common does not.
     */
    public HCIServiceResult_LocGeoPos()
    {
        locL = new ArrayList<>();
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
     * Returns the stored list, not a copy, so caller edits are visible through this result.
     */
    public List<HCILocation> getLocL()
    {
        return locL;
    }

    /*********************************************************************************
     * Fields
     *********************************************************************************/

    @Expose private HCICommon common;
    @Expose private List<HCILocation> locL;

    /*********************************************************************************
     * Setters
     *********************************************************************************/

    public void setCommon(HCICommon common)
    {
        this.common = common;
    }

    /**
     * Replaces the reference as given; null is stored as is and returned by getLocL.
     */
    public void setLocL(List<HCILocation> locL)
    {
        this.locL = locL;
    }
}
