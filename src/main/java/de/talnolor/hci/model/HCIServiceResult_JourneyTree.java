/*
 * Holds a HCICommon and a list of HCIJourneyTreeNode objects for Gson, with a getter and a setter
 * for each. The constructor gives the node list an empty default and leaves common null, so
 * getCommon is the only getter here marked @Nullable.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_JourneyTree extends HCIServiceResult
{
    public HCIServiceResult_JourneyTree()
    {
        // An empty default lets callers read zero nodes instead of null when the list was never
        // filled.
        jnyTreeNodeL = new ArrayList<>();
    }

    /*********************************************************************************
     * Methods to access data
     *********************************************************************************/

    @Nullable
    public HCICommon getCommon()
    {
        return common;
    }

    public List<HCIJourneyTreeNode> getJnyTreeNodeL()
    {
        return jnyTreeNodeL;
    }

    /*********************************************************************************
     * Fields
     *********************************************************************************/

    @Expose private HCICommon common;
    @Expose private List<HCIJourneyTreeNode> jnyTreeNodeL;

    /*********************************************************************************
     * Setters
     *********************************************************************************/

    public void setCommon(HCICommon common)
    {
        this.common = common;
    }

    /**
     * Stores the list reference unchanged; callers still holding the previous list no longer see
     * this result's nodes.
     */
    public void setJnyTreeNodeL(List<HCIJourneyTreeNode> jnyTreeNodeL)
    {
        this.jnyTreeNodeL = jnyTreeNodeL;
    }
}
