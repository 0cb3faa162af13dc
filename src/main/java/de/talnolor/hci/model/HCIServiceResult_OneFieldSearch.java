/*
 * Holds a HCICommon, a HCIOneFieldSearchFilters, a list of HCIOneFieldSearchRequest entries, out
 * and ret date and time strings, two HCILocationDataType modes and a Boolean posReq, all exposed
 * to Gson with a getter and setter each. The constructor gives three fields starting values: an
 * empty reqL, outMode DEP and posReq FALSE; every other field stays null. Those two starting
 * values repeat what the @DefaultValue annotations on outMode and posReq state, so the annotations
 * and the constructor need to change together. retMode has no default, and its getter is marked
 * @Nullable.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_OneFieldSearch extends HCIServiceResult
{
    public HCIServiceResult_OneFieldSearch()
    {
        reqL = new ArrayList<>();
        outMode = HCILocationDataType.DEP;
        posReq = Boolean.FALSE;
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
    public HCIOneFieldSearchFilters getFilters()
    {
        return filters;
    }

    @Nullable
    public String getOutDate()
    {
        return outDate;
    }

    public HCILocationDataType getOutMode()
    {
        return outMode;
    }

    @Nullable
    public String getOutTime()
    {
        return outTime;
    }

    /**
     * Returns the boxed Boolean; it starts as FALSE, but unboxing it into a boolean throws
     * NullPointerException if null was stored.
     */
    public Boolean getPosReq()
    {
        return posReq;
    }

    /**
     * Returns the stored request list itself, so changes made by callers change this result.
     */
    public List<HCIOneFieldSearchRequest> getReqL()
    {
        return reqL;
    }

    @Nullable
    public String getRetDate()
    {
        return retDate;
    }

    /**
     * Unlike outMode, this mode has no starting value and stays null until set.
     */
    @Nullable
    public HCILocationDataType getRetMode()
    {
        return retMode;
    }

    @Nullable
    public String getRetTime()
    {
        return retTime;
    }

    /*********************************************************************************
     * Fields
     *********************************************************************************/

    @Expose private HCICommon common;
    @Expose private HCIOneFieldSearchFilters filters;
    @Expose private String outDate;
    @Expose private String outTime;
    @Expose private String retDate;
    @Expose private HCILocationDataType retMode;
    @Expose private String retTime;
    @Expose private List<HCIOneFieldSearchRequest> reqL;

    /**
     * The annotation text DEP names the same constant the constructor assigns; a different default
     * must be written in both places to keep them in agreement.
     */
    @Expose
    @DefaultValue("DEP")
    private HCILocationDataType outMode;

    /**
     * The annotation's false matches the Boolean.FALSE set in the constructor; change both
     * together.
     */
    @Expose
    @DefaultValue("false")
    private Boolean posReq;

    /*********************************************************************************
     * Setters
     *********************************************************************************/

    public void setCommon(HCICommon common)
    {
        this.common = common;
    }

    public void setFilters(HCIOneFieldSearchFilters filters)
    {
        this.filters = filters;
    }

    public void setOutDate(String outDate)
    {
        this.outDate = outDate;
    }

    public void setOutMode(HCILocationDataType outMode)
    {
        this.outMode = outMode;
    }

    public void setOutTime(String outTime)
    {
        this.outTime = outTime;
    }

    public void setPosReq(Boolean posReq)
    {
        this.posReq = posReq;
    }

    public void setReqL(@NonNull List<HCIOneFieldSearchRequest> reqL)
    {
        this.reqL = reqL;
    }

    public void setRetDate(String retDate)
    {
        this.retDate = retDate;
    }

    public void setRetMode(HCILocationDataType retMode)
    {
        this.retMode = retMode;
    }

    public void setRetTime(String retTime)
    {
        this.retTime = retTime;
    }
}
