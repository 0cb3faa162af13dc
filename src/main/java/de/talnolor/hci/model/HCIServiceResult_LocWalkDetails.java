/*
 * Keeps a HCICommon and a list of HCILocationWalk entries as Gson-exposed fields with one getter
 * and one setter each. The constructor starts locWalkL as an empty list, so a fresh instance
 * returns an empty list from getLocWalkL and null from getCommon.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_LocWalkDetails extends HCIServiceResult
{
    /**
     * Only locWalkL gets a starting value; common stays null until assigned.
     */
    public HCIServiceResult_LocWalkDetails()
    {
        locWalkL = new ArrayList<>();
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
     * Returns the live list; anything the caller adds or removes changes this object.
     */
    public List<HCILocationWalk> getLocWalkL()
    {
        return locWalkL;
    }

    /*********************************************************************************
     * Fields
     *********************************************************************************/

    @Expose private HCICommon common;
    @Expose private List<HCILocationWalk> locWalkL;

    /*********************************************************************************
     * Setters
     *********************************************************************************/

    public void setCommon(HCICommon common)
    {
        this.common = common;
    }

    /**
     * Stores the reference unchanged, with no copy and no null check, so getLocWalkL returns
     * exactly this argument.
     */
    public void setLocWalkL(List<HCILocationWalk> locWalkL)
    {
        this.locWalkL = locWalkL;
    }
}
