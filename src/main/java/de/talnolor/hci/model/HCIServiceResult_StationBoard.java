/*
 * Carries a station board result as a Gson-mapped bean: shared common data, lists of messages,
 * journey groups, journeys and location references, several plain string fields and a board type.
 * Every field is reached only through its own getter and setter, which pass values straight
 * through with no checks or copying.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_StationBoard extends HCIServiceResult
{
    @Nullable
    public HCICommon getCommon() {
        return common;
    }

    @Nullable
    public String getFpB() {
        return fpB;
    }

    @Nullable
    public String getFpE() {
        return fpE;
    }

    public List<HCIMessage> getGlobMsgL() {
        return globMsgL;
    }

    public List<HCIJourneyGroup> getJnyGrpL() {
        return jnyGrpL;
    }

    public List<HCIJourney> getJnyL() {
        return jnyL;
    }

    public List<Integer> getLocRefL() {
        return locRefL;
    }

    @Nullable
    public String getPlanrtTS() {
        return planrtTS;
    }

    @Nullable
    public String getSD() {
        return sD;
    }

    @Nullable
    public String getST() {
        return sT;
    }

    public HCIStationBoardType getType() {
        return type;
    }

    public void setCommon(HCICommon common) {
        this.common = common;
    }

    public void setFpB(String fpB) {
        this.fpB = fpB;
    }

    public void setFpE(String fpE) {
        this.fpE = fpE;
    }

    public void setGlobMsgL(List<HCIMessage> globMsgL) {
        this.globMsgL = globMsgL;
    }

    public void setJnyGrpL(List<HCIJourneyGroup> jnyGrpL) {
        this.jnyGrpL = jnyGrpL;
    }

    public void setJnyL(List<HCIJourney> jnyL) {
        this.jnyL = jnyL;
    }

    public void setLocRefL(List<Integer> locRefL) {
        this.locRefL = locRefL;
    }

    public void setPlanrtTS(String planrtTS) {
        this.planrtTS = planrtTS;
    }

    /**
     * The field is named sD with a lowercase s while the accessor and parameter use SD; the getter
     * and setter still read and write that same field, and the same holds for sT.
     */
    public void setSD(String SD) {
        this.sD = SD;
    }

    public void setST(String ST) {
        this.sT = ST;
    }

    public void setType(HCIStationBoardType type) {
        this.type = type;
    }

    /**
     * The common data and each string field start as null and stay null until set or read, which
     * is why their getters are marked Nullable.
     */
    @Expose
    private HCICommon common;

    @Expose
    private String fpB;

    @Expose
    private String fpE;

    /**
     * The four list fields start as empty ArrayLists, so their getters return an empty list rather
     * than null when the data left them out; a setter given null still replaces the list with
     * null.
     */
    @Expose
    private List<HCIMessage> globMsgL = new ArrayList<>();

    @Expose
    private List<HCIJourneyGroup> jnyGrpL = new ArrayList<>();

    @Expose
    private List<HCIJourney> jnyL = new ArrayList<>();

    @Expose
    private List<Integer> locRefL = new ArrayList<>();

    @Expose
    private String planrtTS;

    @Expose
    private String sD;

    @Expose
    private String sT;

    /**
     * Defaults to DEP twice over, through the initializer and the DefaultValue annotation, so a
     * new board or one read without a type reports DEP; the setter may still store any value, null
     * included.
     */
    @Expose
    @DefaultValue("DEP")
    private HCIStationBoardType type = HCIStationBoardType.DEP;
}
