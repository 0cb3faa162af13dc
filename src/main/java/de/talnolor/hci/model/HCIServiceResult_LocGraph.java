/*
 * Holds a HCICommon and four lists: HCILine objects, two Integer lists and HCIProductGraph
 * entries, all exposed to Gson with plain getters and setters. The constructor gives every list an
 * empty ArrayList, so on a new instance getCommon is the only getter that can return null. Its
 * fields match those of HCIServiceResult_JourneyGraph with lineL added. No method ties the lists
 * together, so any link between the Integer values and the other entries is not checked here.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_LocGraph extends HCIServiceResult
{
    /**
     * Four empty lists keep each list getter non-null until a setter stores null in its place.
     */
    public HCIServiceResult_LocGraph()
    {
        lineL = new ArrayList<>();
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

    public List<HCILine> getLineL()
    {
        return lineL;
    }

    /**
     * Both Integer lists come back as the stored instances, so changes made by the caller reach
     * this result.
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
    @Expose private List<HCILine> lineL;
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
     * Each setter in this class stores the reference only; none copies, validates or rejects null.
     */
    public void setLineL(List<HCILine> lineL)
    {
        this.lineL = lineL;
    }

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
