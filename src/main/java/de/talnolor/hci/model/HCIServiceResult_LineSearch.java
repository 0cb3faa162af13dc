/*
 * Keeps a HCICommon and a list of HCILine objects as Gson-exposed fields with one getter and one
 * setter each. The constructor seeds lineL with an empty ArrayList, leaving common as the only
 * field that starts null.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_LineSearch extends HCIServiceResult
{
    /**
     * Giving lineL an empty list lets callers loop over the lines with no null check.
     */
    public HCIServiceResult_LineSearch()
    {
        lineL = new ArrayList<>();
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
     * The list is returned by reference; changing it changes this object.
     */
    public List<HCILine> getLineL()
    {
        return lineL;
    }

    /*********************************************************************************
     * Fields
     *********************************************************************************/

    @Expose private HCICommon common;
    @Expose private List<HCILine> lineL;

    /*********************************************************************************
     * Setters
     *********************************************************************************/

    public void setCommon(HCICommon common)
    {
        this.common = common;
    }

    /**
     * No copy is taken and null is not rejected, so the getter returns exactly what was passed in.
     */
    public void setLineL(List<HCILine> lineL)
    {
        this.lineL = lineL;
    }
}
