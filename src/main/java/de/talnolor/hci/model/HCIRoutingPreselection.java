package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import haf.ApiField;

import java.util.ArrayList;
import java.util.List;

/**
 * Preselection for routing: one profile plus an ordered node list.
 */
public class HCIRoutingPreselection
{

    @ApiField
    private HCIGisProfile gisProfile;
    /**
     * Starts empty rather than null, so callers can add nodes directly unless setNodes replaces
     * the list.
     */
    @ApiField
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
