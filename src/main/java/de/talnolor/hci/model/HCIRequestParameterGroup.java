/*
 * Data holder for one request parameter group: a service method, a group type and an optional
 * integer, each exposed to Gson and reached through plain accessors.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIRequestParameterGroup
{

    @Expose
    private Integer elmX;
    @Expose
    private HCIServiceMethod meth;
    @Expose
    private HCIRequestParameterGroupType type;

    @Nullable
    public Integer getElmX()
    {
        return this.elmX;
    }

    public HCIServiceMethod getMeth()
    {
        return this.meth;
    }

    public HCIRequestParameterGroupType getType()
    {
        return this.type;
    }

    /**
     * No NonNull mark here, so null is accepted, which matches the Nullable getter.
     */
    public void setElmX(Integer value)
    {
        this.elmX = value;
    }

    public void setMeth(@NonNull HCIServiceMethod value)
    {
        this.meth = value;
    }

    public void setType(@NonNull HCIRequestParameterGroupType value)
    {
        this.type = value;
    }

}
