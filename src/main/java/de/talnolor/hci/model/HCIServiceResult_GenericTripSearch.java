/*
 * Declares getter and setter pairs for eighteen result properties, so code can read and fill any
 * implementing result through this one type. Each out property (connections, group settings, both
 * scroll contexts, global messages) has a ret counterpart of the same type, so code for one
 * direction mirrors the other.
 */
package de.talnolor.hci.model;

import java.util.List;

/**
 * What the results of a trip search, a search on trip and a partial search share: their
 * connections and messages out and back, scroll contexts, timetable period, tariffs and common
 * block.
 */
public interface HCIServiceResult_GenericTripSearch {
    /**
     * The getters return boxed Integer and plain references, so a property the result omitted can
     * come back as null.
     */
    Integer getBfATS();

    void setBfATS(Integer bfATS);

    Integer getBfIOSTS();

    void setBfIOSTS(Integer bfIOSTS);

    HCICommon getCommon();

    void setCommon(HCICommon common);

    String getFpB();

    void setFpB(String fpB);

    String getFpE();

    void setFpE(String fpE);

    HCIConnectionScoreGroupSettings getOutConGrpSettings();

    void setOutConGrpSettings(HCIConnectionScoreGroupSettings outConGrpSettings);

    /**
     * The outbound connection list and retConL are separate properties, and filling one leaves the
     * other as it was.
     */
    List<HCIConnection> getOutConL();

    void setOutConL(List<HCIConnection> outConL);

    /**
     * The scroll contexts come in B and F pairs for each direction, four strings in all, held as
     * opaque text and passed back unchanged.
     */
    String getOutCtxScrB();

    void setOutCtxScrB(String outCtxScrB);

    String getOutCtxScrF();

    void setOutCtxScrF(String outCtxScrF);

    List<HCIMessage> getOutGlobMsgL();

    void setOutGlobMsgL(List<HCIMessage> outGlobMsgL);

    String getPlanrtTS();

    void setPlanrtTS(String planrtTS);

    HCIConnectionScoreGroupSettings getRetConGrpSettings();

    void setRetConGrpSettings(HCIConnectionScoreGroupSettings retConGrpSettings);

    List<HCIConnection> getRetConL();

    void setRetConL(List<HCIConnection> retConL);

    String getRetCtxScrB();

    void setRetCtxScrB(String retCtxScrB);

    String getRetCtxScrF();

    void setRetCtxScrF(String retCtxScrF);

    List<HCIMessage> getRetGlobMsgL();

    void setRetGlobMsgL(List<HCIMessage> retGlobMsgL);

    HCISOTContext getSotCtxt();

    void setSotCtxt(HCISOTContext sotCtxt);

    HCITariffResult getTrfRes();

    void setTrfRes(HCITariffResult trfRes);
}
