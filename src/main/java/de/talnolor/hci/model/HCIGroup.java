/*
 * Holds one selectable group for Gson mapping, with names, descriptions, three icons, GIS and
 * journey filter lists, a selection mode and an enabled flag. Groups nest: subgroupL holds further
 * HCIGroup objects, so a group forms the root of a tree of any depth. The list fields start empty
 * and enabled and subGrSelMode start with values, so a group read from JSON with those keys
 * missing keeps these starting values. The icons have no starting value and stay null unless set
 * or present in the input.
 */
package de.talnolor.hci.model;

import talnolor.HCIGroupName;
import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIGroup
{
    @Expose
    private List<HCIGroupName> descrs = new ArrayList<>();

    @Expose
    @DefaultValue("true")
    private Boolean enabled = true;

    @Expose
    private List<HCIGisFilter> gisFltrL = new ArrayList<>();

    @Expose
    private HCIIcon iconCkd;

    @Expose
    private HCIIcon iconDis;

    @Expose
    private HCIIcon iconUnckd;

    @Expose
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();

    @Expose
    private List<HCIGroupName> names = new ArrayList<>();

    @Expose
    @DefaultValue("U")
    private HCISubGroupSelectionMode subGrSelMode = HCISubGroupSelectionMode.U;

    /**
     * Each entry is a full HCIGroup, so its own subgroupL can nest further; nothing here limits
     * the depth.
     */
    @Expose
    private List<HCIGroup> subgroupL = new ArrayList<>();

    /**
     * Like the other list getters, this returns the stored list itself, so edits through it change
     * the group.
     */
    public List<HCIGroupName> getDescrs()
    {
        return descrs;
    }

    public Boolean getEnabled()
    {
        return enabled;
    }

    public List<HCIGisFilter> getGisFltrL()
    {
        return gisFltrL;
    }

    @Nullable
    public HCIIcon getIconCkd()
    {
        return iconCkd;
    }

    @Nullable
    public HCIIcon getIconDis()
    {
        return iconDis;
    }

    @Nullable
    public HCIIcon getIconUnckd()
    {
        return iconUnckd;
    }

    public List<HCIJourneyFilter> getJnyFltrL()
    {
        return jnyFltrL;
    }

    public List<HCIGroupName> getNames()
    {
        return names;
    }

    public HCISubGroupSelectionMode getSubGrSelMode()
    {
        return subGrSelMode;
    }

    public List<HCIGroup> getSubgroupL()
    {
        return subgroupL;
    }

    public void setDescrs(List<HCIGroupName> descrs)
    {
        this.descrs = descrs;
    }

    public void setEnabled(Boolean enabled)
    {
        this.enabled = enabled;
    }

    public void setGisFltrL(List<HCIGisFilter> gisFltrL)
    {
        this.gisFltrL = gisFltrL;
    }

    public void setIconCkd(HCIIcon iconCkd)
    {
        this.iconCkd = iconCkd;
    }

    public void setIconDis(HCIIcon iconDis)
    {
        this.iconDis = iconDis;
    }

    public void setIconUnckd(HCIIcon iconUnckd)
    {
        this.iconUnckd = iconUnckd;
    }

    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL)
    {
        this.jnyFltrL = jnyFltrL;
    }

    public void setNames(List<HCIGroupName> names)
    {
        this.names = names;
    }

    public void setSubGrSelMode(HCISubGroupSelectionMode subGrSelMode)
    {
        this.subGrSelMode = subGrSelMode;
    }

    public void setSubgroupL(List<HCIGroup> subgroupL)
    {
        this.subgroupL = subgroupL;
    }
}
