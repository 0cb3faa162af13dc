/*
 * Routing preselection: a GIS profile plus a list of preselection nodes, both exposed to Gson.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIRoutingPreselection
{

    @Expose
    private HCIGisProfile gisProfile;
    /**
     * Starts empty, so getNodes returns a live list that callers can add to until setNodes swaps
     * in another reference.
     */
    @Expose
    private List<HCIPreselectionNode> nodes = new ArrayList<>();

    public HCIGisProfile getGisProfile()
    {
        return this.gisProfile;
    }

    public List<HCIPreselectionNode> getNodes()
    {
        return this.nodes;
    }

    public void setGisProfile(@NonNull HCIGisProfile value)
    {
        this.gisProfile = value;
    }

    public void setNodes(List<HCIPreselectionNode> value)
    {
        this.nodes = value;
    }

}
