package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.Optional;

import java.util.ArrayList;
import java.util.List;

/**
 * All five list fields start as empty lists, so they can be iterated without null checks. The
 * scalar fields stay null until set.
 */
public class HCILine {

    @Optional
    private List<Integer> dirRefL;
    @Optional
    private List<HCIJourney> jnyL;
    @Optional
    private String lineId;
    /**
     * Holds Integer references and not location objects. This class does not check their validity.
     */
    @Optional
    private List<Integer> locStartEndRefL;
    @Optional
    private List<Integer> locStopRefL;
    @Optional
    private Integer locX;
    @Optional
    private List<HCIProductGraph> prodGraphL;
    @Optional
    private Integer prodX;
    @Optional
    private String regS;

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

    /**
     * List setters keep the caller's reference and accept null. Null undoes the empty-list
     * guarantee from the constructor.
     */
    public void setDirRefL(List<Integer> pDirRefL) {
        dirRefL = pDirRefL;
    }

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
