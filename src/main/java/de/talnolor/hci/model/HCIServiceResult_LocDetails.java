/*
 * Bundles a HCICommon with a list of HCILocation objects and a list of HCIEventLocation objects,
 * the latter type imported from the talnolor package rather than this one. All three fields are
 * exposed to Gson, and the constructor gives both lists an empty default, so only getCommon may
 * return null on a new instance. Getters return the stored lists and setters replace them by
 * reference.
 */
package de.talnolor.hci.model;

import talnolor.HCIEventLocation;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_LocDetails extends HCIServiceResult
{
    /**
     * Both lists get empty defaults, so iterating over either needs no null check on a result that
     * never received them.
     */
    public HCIServiceResult_LocDetails()
    {
        evtLocL = new ArrayList<>();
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
     * Returns the live list; its element type comes from the talnolor import, not from this
     * package.
     */
    public List<HCIEventLocation> getEvtLocL()
    {
        return evtLocL;
    }

    public List<HCILocation> getLocL()
    {
        return locL;
    }

    /*********************************************************************************
     * Fields
     *********************************************************************************/

    @Expose private HCICommon common;
    @Expose private List<HCIEventLocation> evtLocL;
    @Expose private List<HCILocation> locL;

    /*********************************************************************************
     * Setters
     *********************************************************************************/

    public void setCommon(HCICommon common)
    {
        this.common = common;
    }

    public void setEvtLocL(List<HCIEventLocation> evtLocL)
    {
        this.evtLocL = evtLocL;
    }

    /**
     * Stores the given reference; passing null here makes getLocL return null too.
     */
    public void setLocL(List<HCILocation> locL)
    {
        this.locL = locL;
    }
}
