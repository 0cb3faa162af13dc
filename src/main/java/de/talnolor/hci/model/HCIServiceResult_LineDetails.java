/*
 * Wraps one HCILine and a HCICommon for Gson, each with a getter and a setter. The constructor
 * sets nothing, so both getters return null until a setter or deserialization fills them, as their
 * @Nullable marks show.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIServiceResult_LineDetails extends HCIServiceResult
{
    /**
     * No field gets a starting value here, so a fresh instance has both line and common null.
     */
    public HCIServiceResult_LineDetails()
    {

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
     * Callers must handle null, since nothing gives line a value until setLine or deserialization
     * does.
     */
    @Nullable
    public HCILine getLine()
    {
        return line;
    }

    /*********************************************************************************
     * Fields
     *********************************************************************************/

    @Expose private HCICommon common;
    @Expose private HCILine line;

    /*********************************************************************************
     * Setters
     *********************************************************************************/

    public void setCommon(HCICommon common)
    {
        this.common = common;
    }

    /**
     * Stores the reference as given, without a copy or a null check.
     */
    public void setLine(HCILine line)
    {
        this.line = line;
    }
}
