/*
 * Wraps a HCICommon and one HCILocationMatch for Gson, each with a getter and a setter. The
 * constructor leaves both fields null, so match stays null until setMatch or deserialization
 * supplies it.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIServiceResult_LocMatch extends HCIServiceResult
{
    public HCIServiceResult_LocMatch()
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

    public HCILocationMatch getMatch()
    {
        return match;
    }

    /*********************************************************************************
     * Fields
     *********************************************************************************/

    @Expose private HCICommon common;
    @Expose private HCILocationMatch match;

    /*********************************************************************************
     * Setters
     *********************************************************************************/

    public void setCommon(HCICommon common)
    {
        this.common = common;
    }

    public void setMatch(@NonNull HCILocationMatch match)
    {
        this.match = match;
    }
}
