package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.ApiField;
import haf.DefaultValue;

/**
 * A location paired with a state and an optional eteId; loc may be absent.
 */
public class HCIRevitalizedLocation
{

    @ApiField
    private String eteId;
    @ApiField
    private HCILocation loc;
    /**
     * Defaults to BR when the state is not supplied, so getState is non-null unless setState is
     * given null.
     */
    @ApiField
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
