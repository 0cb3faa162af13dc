/*
 * Bundles four lists of HCIGroup, named fds, fqs, pds and pqs, for Gson mapping. Each list starts
 * empty and is only replaced through its setter, so a missing JSON key yields an empty list.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIGroupInfo
{
    @Expose
    private List<HCIGroup> fds = new ArrayList<>();

    @Expose
    private List<HCIGroup> fqs = new ArrayList<>();

    @Expose
    private List<HCIGroup> pds = new ArrayList<>();

    @Expose
    private List<HCIGroup> pqs = new ArrayList<>();

    /**
     * The getters hand out the stored lists, so callers that edit them change this object.
     */
    public List<HCIGroup> getFds()
    {
        return fds;
    }

    public List<HCIGroup> getFqs()
    {
        return fqs;
    }

    public List<HCIGroup> getPds()
    {
        return pds;
    }

    public List<HCIGroup> getPqs()
    {
        return pqs;
    }

    public void setFds(List<HCIGroup> fds)
    {
        this.fds = fds;
    }

    public void setFqs(List<HCIGroup> fqs)
    {
        this.fqs = fqs;
    }

    public void setPds(List<HCIGroup> pds)
    {
        this.pds = pds;
    }

    public void setPqs(List<HCIGroup> pqs)
    {
        this.pqs = pqs;
    }
}
