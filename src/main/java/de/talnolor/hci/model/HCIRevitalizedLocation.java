/*
 * Pairs a location with an optional identifier string and a state, all exposed to Gson.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import haf.DefaultValue;

public class HCIRevitalizedLocation
{

    @Expose
    private String eteId;
    @Expose
    private HCILocation loc;
    /**
     * Defaults to BR, the value also named in DefaultValue, so an object whose state is never set
     * reports BR rather than null.
     */
    @Expose
    @DefaultValue("BR")
    private HCIRevitalizedLocationState state = HCIRevitalizedLocationState.BR;

    @Nullable
    public String getEteId()
    {
        return this.eteId;
    }

    @Nullable
    public HCILocation getLoc()
    {
        return this.loc;
    }

    public HCIRevitalizedLocationState getState()
    {
        return this.state;
    }

    public void setEteId(String value)
    {
        this.eteId = value;
    }

    public void setLoc(HCILocation value)
    {
        this.loc = value;
    }

    public void setState(HCIRevitalizedLocationState value)
    {
        this.state = value;
    }

}
