/*
 * Carries a HCICommon, an Integer mapLayX and a list of HCIReachPos entries, all exposed to Gson
 * with a getter and a setter each. Only posL receives a starting value, an empty list from the
 * constructor. mapLayX is a boxed Integer, so it can be null when unset, which a primitive int
 * could not hold.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_LocGeoReach extends HCIServiceResult
{
    public HCIServiceResult_LocGeoReach()
    {
        // posL starts empty so its getter returns a list even if no positions were set; common and
        // mapLayX start null.
        posL = new ArrayList<>();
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
     * Unboxing this into an int without a null check throws NullPointerException when no value was
     * set.
     */
    @Nullable
    public Integer getMapLayX()
    {
        return mapLayX;
    }

    /**
     * Returns the stored list directly, never a copy.
     */
    public List<HCIReachPos> getPosL()
    {
        return posL;
    }

    /*********************************************************************************
     * Fields
     *********************************************************************************/

    @Expose private HCICommon common;
    @Expose private Integer mapLayX;
    @Expose private List<HCIReachPos> posL;

    /*********************************************************************************
     * Setters
     *********************************************************************************/

    public void setCommon(HCICommon common)
    {
        this.common = common;
    }

    public void setMapLayX(Integer mapLayX)
    {
        this.mapLayX = mapLayX;
    }

    public void setPosL(List<HCIReachPos> posL)
    {
        this.posL = posL;
    }
}
