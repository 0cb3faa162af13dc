package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import haf.DefaultValue;
import haf.Optional;

import java.util.ArrayList;
import java.util.List;

/**
 * Tree links are held as Integer references: childRefL for children and parRefX for the parent.
 * Nothing in this class checks that they are in range or that the links agree with each other.
 */
public class HCIJourneyTreeNode {

    @Optional
    private List<Integer> childRefL;
    @Optional
    private List<String> himIdL;
    @Optional
    private Integer icoX;
    /**
     * -1 is the default level, set both by the annotation and by the constructor.
     */
    @DefaultValue("-1")
    @Optional
    private Integer level;
    @Optional
    private String name;
    @Optional
    private Integer parRefX;
    @Optional
    private String pid;
    @Optional
    private Integer prodX;
    @Optional
    private HCIProductStatus stat;
    @Optional
    private HCIJourneyTreeNodeType type;

    public HCIJourneyTreeNode() {
        childRefL = new ArrayList<Integer>();
        himIdL = new ArrayList<String>();
        level = -1;
    }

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

    public String getPid() {
        return pid;
    }

    @Nullable
    public Integer getProdX() {
        return prodX;
    }

    @Nullable
    public HCIProductStatus getStat() {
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

    public void setStat(HCIProductStatus pStat) {
        stat = pStat;
    }

    public void setType(@NonNull HCIJourneyTreeNodeType pType) {
        type = pType;
    }

}
