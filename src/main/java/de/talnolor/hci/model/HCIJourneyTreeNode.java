/*
 * Holds one Gson-mapped tree node with childRefL as an Integer list, parRefX as a single Integer,
 * a level, identifiers, a status and a type. The constructor starts both lists empty and level at
 * -1, matching its @DefaultValue. Every other field stays null until JSON or a setter fills it.
 */
package de.talnolor.hci.model;

import talnolor.ProductStatus;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIJourneyTreeNode {

    @Expose
    private List<Integer> childRefL;
    @Expose
    private List<String> himIdL;
    @Expose
    private Integer icoX;
    /**
     * The constructor assigns the same -1, so JSON without a level key still yields -1 rather than
     * null.
     */
    @DefaultValue("-1")
    @Expose
    private Integer level;
    @Expose
    private String name;
    @Expose
    private Integer parRefX;
    @Expose
    private String pid;
    @Expose
    private Integer prodX;
    @Expose
    private ProductStatus stat;
    @Expose
    private HCIJourneyTreeNodeType type;

    public HCIJourneyTreeNode() {
        childRefL = new ArrayList<Integer>();
        himIdL = new ArrayList<String>();
        level = -1;
    }

    /**
     * Returns the live list; edits by the caller change this node.
     */
    public List<Integer> getChildRefL() {
        return childRefL;
    }

    public List<String> getHimIdL() {
        return himIdL;
    }

    @Nullable
    public Integer getIcoX() {
        return icoX;
    }

    public Integer getLevel() {
        return level;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public Integer getParRefX() {
        return parRefX;
    }

    /**
     * pid has no default, so it is null on a fresh node until JSON or setPid supplies it.
     */
    public String getPid() {
        return pid;
    }

    @Nullable
    public Integer getProdX() {
        return prodX;
    }

    @Nullable
    public ProductStatus getStat() {
        return stat;
    }

    public HCIJourneyTreeNodeType getType() {
        return type;
    }

    public void setChildRefL(List<Integer> pChildRefL) {
        childRefL = pChildRefL;
    }

    public void setHimIdL(List<String> pHimIdL) {
        himIdL = pHimIdL;
    }

    public void setIcoX(Integer pIcoX) {
        icoX = pIcoX;
    }

    public void setLevel(Integer pLevel) {
        level = pLevel;
    }

    public void setName(String pName) {
        name = pName;
    }

    public void setParRefX(Integer pParRefX) {
        parRefX = pParRefX;
    }

    public void setPid(@NonNull String pPid) {
        pid = pPid;
    }

    public void setProdX(Integer pProdX) {
        prodX = pProdX;
    }

    public void setStat(ProductStatus pStat) {
        stat = pStat;
    }

    public void setType(@NonNull HCIJourneyTreeNodeType pType) {
        type = pType;
    }

}
