/*
 * Holds a line record mapped by Gson: three Integer lists, a list of HCIJourney and a list of
 * HCIProductGraph, plus four nullable scalar fields. The constructor starts every list empty, so
 * iteration needs no null check, and the scalars stay null until JSON or a setter gives them a
 * value. Getters hand out the stored lists themselves, so a caller that adds to one changes the
 * line.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCILine {

    @Expose
    private List<Integer> dirRefL;
    @Expose
    private List<HCIJourney> jnyL;
    @Expose
    private String lineId;
    @Expose
    private List<Integer> locStartEndRefL;
    @Expose
    private List<Integer> locStopRefL;
    @Expose
    private Integer locX;
    @Expose
    private List<HCIProductGraph> prodGraphL;
    @Expose
    private Integer prodX;
    @Expose
    private String regS;

    /**
     * The five assignments are independent of each other, so any list field added later must also
     * be initialised here to start non-null.
     */
    public HCILine() {
        dirRefL = new ArrayList<Integer>();
        jnyL = new ArrayList<HCIJourney>();
        locStartEndRefL = new ArrayList<Integer>();
        locStopRefL = new ArrayList<Integer>();
        prodGraphL = new ArrayList<HCIProductGraph>();
    }

    public List<Integer> getDirRefL() {
        return dirRefL;
    }

    public List<HCIJourney> getJnyL() {
        return jnyL;
    }

    @Nullable
    public String getLineId() {
        return lineId;
    }

    public List<Integer> getLocStartEndRefL() {
        return locStartEndRefL;
    }

    public List<Integer> getLocStopRefL() {
        return locStopRefL;
    }

    /**
     * locX is a nullable Integer, so unboxing it without a null check throws NullPointerException.
     */
    @Nullable
    public Integer getLocX() {
        return locX;
    }

    public List<HCIProductGraph> getProdGraphL() {
        return prodGraphL;
    }

    @Nullable
    public Integer getProdX() {
        return prodX;
    }

    @Nullable
    public String getRegS() {
        return regS;
    }

    public void setDirRefL(List<Integer> pDirRefL) {
        dirRefL = pDirRefL;
    }

    /**
     * Stores the given list without copying it, so later changes to that list show through
     * getJnyL.
     */
    public void setJnyL(List<HCIJourney> pJnyL) {
        jnyL = pJnyL;
    }

    public void setLineId(String pLineId) {
        lineId = pLineId;
    }

    public void setLocStartEndRefL(List<Integer> pLocStartEndRefL) {
        locStartEndRefL = pLocStartEndRefL;
    }

    public void setLocStopRefL(List<Integer> pLocStopRefL) {
        locStopRefL = pLocStopRefL;
    }

    public void setLocX(Integer pLocX) {
        locX = pLocX;
    }

    public void setProdGraphL(List<HCIProductGraph> pProdGraphL) {
        prodGraphL = pProdGraphL;
    }

    public void setProdX(Integer pProdX) {
        prodX = pProdX;
    }

    public void setRegS(String pRegS) {
        regS = pRegS;
    }

}
