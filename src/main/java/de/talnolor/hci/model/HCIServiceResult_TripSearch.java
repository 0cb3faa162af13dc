/*
 * Carries a trip search result as a Gson data object that fulfils the
 * HCIServiceResult_GenericTripSearch contract through @Override accessors. Most fields come in
 * parallel groups prefixed out and ret, each with two context strings, a connection list, group
 * settings and a message list. Shared common data, a tariff result and other values sit beside
 * these groups. The four lists start as empty ArrayLists and the two Integer fields at 0, while
 * every other field starts null. Accessors read and write the fields directly, with no copying or
 * validation.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;
import haf.Versions;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_TripSearch
        extends HCIServiceResult
        implements HCIServiceResult_GenericTripSearch {

    
    @Expose
    @Versions({
            "DB.R15.04.a",
            "DB.R15.06.a",
            "DB.R15.12.a",
            "DB.R15.12.b",
            "DB.R16.06.a",
            "DB.R16.08.a",
            "DB.R16.10.a",
            "DB.R16.12.a",
            "DB.R17.08.a",
            "DB.R17.10.a",
            "DB.R18.04.a",
            "DB.R18.04.b",
            "DB.R18.06.a",
            "DB.R18.06.b",
            "DB.R19.04.a",
            "DB.R19.06.a",
            "DB.R19.12.a"
    })
    @DefaultValue("0")
    private Integer bfATS = 0;
    @Override
    public Integer getBfATS() { return bfATS; }
    @Override
    public void setBfATS(Integer val) { bfATS = val; }

    
    /**
     * Carries the same seventeen labels and zero default as bfATS.
     */
    @Expose
    @Versions({
            "DB.R15.04.a",
            "DB.R15.06.a",
            "DB.R15.12.a",
            "DB.R15.12.b",
            "DB.R16.06.a",
            "DB.R16.08.a",
            "DB.R16.10.a",
            "DB.R16.12.a",
            "DB.R17.08.a",
            "DB.R17.10.a",
            "DB.R18.04.a",
            "DB.R18.04.b",
            "DB.R18.06.a",
            "DB.R18.06.b",
            "DB.R19.04.a",
            "DB.R19.06.a",
            "DB.R19.12.a"
    })
    @DefaultValue("0")
    private Integer bfIOSTS = 0;
    @Override
    public Integer getBfIOSTS() { return bfIOSTS; }
    @Override
    public void setBfIOSTS(Integer val) { bfIOSTS = val; }

    
    /**
     * Unlike the lists, this field gets no empty default, so callers must handle a null common
     * block.
     */
    @Expose
    private HCICommon common;
    @Override
    @Nullable
    public HCICommon getCommon() { return common; }
    @Override
    public void setCommon(HCICommon val) { common = val; }

    
    @Expose
    private String outCtxScrB;
    @Override
    @Nullable
    public String getOutCtxScrB() { return outCtxScrB; }
    @Override
    public void setOutCtxScrB(String val) { outCtxScrB = val; }

    
    @Expose
    private String outCtxScrF;
    @Override
    @Nullable
    public String getOutCtxScrF() { return outCtxScrF; }
    @Override
    public void setOutCtxScrF(String val) { outCtxScrF = val; }

    
    /**
     * Initialised to an empty list so getOutConL is non-null when the JSON has no such key;
     * setOutConL can still store null.
     */
    @Expose
    private List<HCIConnection> outConL = new ArrayList<>();
    /**
     * Returns the live list, not a copy, so adding to it or clearing it changes this result.
     */
    @Override
    public List<HCIConnection> getOutConL() { return outConL; }
    /**
     * Replaces the reference outright, so later changes to the caller's list show through here.
     */
    @Override
    public void setOutConL(List<HCIConnection> val) { outConL = val; }

    
    @Expose
    private HCIConnectionScoreGroupSettings outConGrpSettings;
    @Override
    @Nullable
    public HCIConnectionScoreGroupSettings getOutConGrpSettings() { return outConGrpSettings; }
    @Override
    public void setOutConGrpSettings(HCIConnectionScoreGroupSettings val) { outConGrpSettings = val; }

    
    @Expose
    private List<HCIMessage> outGlobMsgL = new ArrayList<>();
    @Override
    public List<HCIMessage> getOutGlobMsgL() { return outGlobMsgL; }
    @Override
    public void setOutGlobMsgL(List<HCIMessage> val) { outGlobMsgL = val; }

    
    @Expose
    private String retCtxScrB;
    @Override
    @Nullable
    public String getRetCtxScrB() { return retCtxScrB; }
    @Override
    public void setRetCtxScrB(String val) { retCtxScrB = val; }

    
    @Expose
    private String retCtxScrF;
    @Override
    @Nullable
    public String getRetCtxScrF() { return retCtxScrF; }
    @Override
    public void setRetCtxScrF(String val) { retCtxScrF = val; }

    
    /**
     * Parallel to outConL, with the same empty-list start, live-reference getter and unchecked
     * setter.
     */
    @Expose
    private List<HCIConnection> retConL = new ArrayList<>();
    @Override
    public List<HCIConnection> getRetConL() { return retConL; }
    @Override
    public void setRetConL(List<HCIConnection> val) { retConL = val; }

    
    @Expose
    private HCIConnectionScoreGroupSettings retConGrpSettings;
    @Override
    @Nullable
    public HCIConnectionScoreGroupSettings getRetConGrpSettings() { return retConGrpSettings; }
    @Override
    public void setRetConGrpSettings(HCIConnectionScoreGroupSettings val) { retConGrpSettings = val; }

    
    /**
     * Like outGlobMsgL, starts empty and is returned and replaced by reference.
     */
    @Expose
    private List<HCIMessage> retGlobMsgL = new ArrayList<>();
    @Override
    public List<HCIMessage> getRetGlobMsgL() { return retGlobMsgL; }
    @Override
    public void setRetGlobMsgL(List<HCIMessage> val) { retGlobMsgL = val; }

    
    @Expose
    private String fpB;
    @Override
    @Nullable
    public String getFpB() { return fpB; }
    @Override
    public void setFpB(String val) { fpB = val; }

    
    @Expose
    private String fpE;
    @Override
    @Nullable
    public String getFpE() { return fpE; }
    @Override
    public void setFpE(String val) { fpE = val; }

    
    @Expose
    private String planrtTS;
    @Override
    @Nullable
    public String getPlanrtTS() { return planrtTS; }
    @Override
    public void setPlanrtTS(String val) { planrtTS = val; }

    
    /**
     * Carries the seventeen labels used on bfATS plus five more, twenty-two in all; it has no
     * default, so it is null when absent.
     */
    @Expose
    @Versions({
            "DB.R15.04.a",
            "DB.R15.06.a",
            "DB.R15.12.a",
            "DB.R15.12.b",
            "DB.R16.06.a",
            "DB.R16.08.a",
            "DB.R16.10.a",
            "DB.R16.12.a",
            "DB.R17.08.a",
            "DB.R17.10.a",
            "DB.R18.04.a",
            "DB.R18.04.b",
            "DB.R18.06.a",
            "DB.R18.06.b",
            "DB.R19.04.a",
            "DB.R19.06.a",
            "DB.R19.12.a",
            "DB.VD.2",
            "DB.VD.3",
            "DB.VD.4",
            "DB.VD.5",
            "DB.VD.6"
    })
    private HCISOTContext sotCtxt;
    @Override
    @Nullable
    public HCISOTContext getSotCtxt() { return sotCtxt; }
    @Override
    public void setSotCtxt(HCISOTContext val) { sotCtxt = val; }

    
    @Expose
    private HCITariffResult trfRes;
    @Override
    @Nullable
    public HCITariffResult getTrfRes() { return trfRes; }
    @Override
    public void setTrfRes(HCITariffResult val) { trfRes = val; }

    
    @Expose
    private HCITripSearchResultStatus resultStatus;
    
    @Nullable
    public HCITripSearchResultStatus getResultStatus() {
        return resultStatus;
    }

    
    /**
     * Stores the value unchecked, null included.
     */
    public void setResultStatus(HCITripSearchResultStatus val) {
        resultStatus = val;
    }
    
}
