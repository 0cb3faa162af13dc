/*
 * Plain data holder with the same Gson-exposed fields as HCIServiceResult_PartialSearch and
 * HCIServiceResult_Reconstruction, and like the first it implements
 * HCIServiceResult_GenericTripSearch. Code typed against that interface can therefore read either
 * object through identical getters. Fields come in out and ret groups, each with a connection
 * list, a message list, score-group settings and two context strings. The lists start empty and
 * the two Integer counters start at 0; the remaining fields are null until set. Every accessor
 * touches one field only, without validation or copying.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;
import haf.Versions;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_SearchOnTrip extends HCIServiceResult implements HCIServiceResult_GenericTripSearch {
	@Expose
	private HCICommon common;

	@Expose
	private String fpB;

	@Expose
	private String fpE;

	@Expose
	private HCIConnectionScoreGroupSettings outConGrpSettings;

	/**
	 * Initialized to an empty ArrayList so a fresh object never returns null from getOutConL;
	 * outGlobMsgL, retConL and retGlobMsgL are initialized the same way.
	 */
	@Expose
	private List<HCIConnection> outConL = new ArrayList<>();

	@Expose
	private String outCtxScrB;

	@Expose
	private String outCtxScrF;

	@Expose
	private List<HCIMessage> outGlobMsgL = new ArrayList<>();

	@Expose
	private String planrtTS;

	@Expose
	private HCITripSearchResultStatus resultStatus;

	@Expose
	private HCIConnectionScoreGroupSettings retConGrpSettings;

	@Expose
	private List<HCIConnection> retConL = new ArrayList<>();

	@Expose
	private String retCtxScrB;

	@Expose
	private String retCtxScrF;

	@Expose
	private List<HCIMessage> retGlobMsgL = new ArrayList<>();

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
	private Integer bfATS;

	// initializes both bfATS and bfIOSTS to 0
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
	private Integer bfIOSTS = bfATS = 0;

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

	@Expose
	private HCITariffResult trfRes;

	/**
	 * Returns 0 on a new object, or the last value given to setBfATS. That value can be null,
	 * which would break code that unboxes it.
	 */
	@Override
	public Integer getBfATS() {
		return bfATS;
	}

	@Override
	public Integer getBfIOSTS() {
		return bfIOSTS;
	}

	@Override
	@Nullable
	public HCICommon getCommon() {
		return common;
	}

	@Override
	@Nullable
	public String getFpB() {
		return fpB;
	}

	@Override
	@Nullable
	public String getFpE() {
		return fpE;
	}

	@Override
	@Nullable
	public HCIConnectionScoreGroupSettings getOutConGrpSettings() {
		return outConGrpSettings;
	}

	/**
	 * Gives out the stored list itself, so callers that change it modify this result.
	 */
	@Override
	public List<HCIConnection> getOutConL() {
		return outConL;
	}

	@Override
	@Nullable
	public String getOutCtxScrB() {
		return outCtxScrB;
	}

	@Override
	@Nullable
	public String getOutCtxScrF() {
		return outCtxScrF;
	}

	@Override
	public List<HCIMessage> getOutGlobMsgL() {
		return outGlobMsgL;
	}

	@Override
	@Nullable
	public String getPlanrtTS() {
		return planrtTS;
	}

	@Nullable
	public HCITripSearchResultStatus getResultStatus() {
		return resultStatus;
	}

	@Override
	@Nullable
	public HCIConnectionScoreGroupSettings getRetConGrpSettings() {
		return retConGrpSettings;
	}

	@Override
	public List<HCIConnection> getRetConL() {
		return retConL;
	}

	@Override
	@Nullable
	public String getRetCtxScrB() {
		return retCtxScrB;
	}

	@Override
	@Nullable
	public String getRetCtxScrF() {
		return retCtxScrF;
	}

	@Override
	public List<HCIMessage> getRetGlobMsgL() {
		return retGlobMsgL;
	}

	@Override
	@Nullable
	public HCISOTContext getSotCtxt() {
		return sotCtxt;
	}

	@Override
	@Nullable
	public HCITariffResult getTrfRes() {
		return trfRes;
	}

	@Override
	public void setBfATS(Integer bfATS) {
		this.bfATS = bfATS;
	}

	@Override
	public void setBfIOSTS(Integer bfIOSTS) {
		this.bfIOSTS = bfIOSTS;
	}

	@Override
	public void setCommon(HCICommon common) {
		this.common = common;
	}

	@Override
	public void setFpB(String fpB) {
		this.fpB = fpB;
	}

	@Override
	public void setFpE(String fpE) {
		this.fpE = fpE;
	}

	@Override
	public void setOutConGrpSettings(HCIConnectionScoreGroupSettings outConGrpSettings) {
		this.outConGrpSettings = outConGrpSettings;
	}

	/**
	 * Keeps the argument by reference, so the caller and this object share one list afterwards.
	 * Passing null leaves getOutConL returning null.
	 */
	@Override
	public void setOutConL(List<HCIConnection> outConL) {
		this.outConL = outConL;
	}

	@Override
	public void setOutCtxScrB(String outCtxScrB) {
		this.outCtxScrB = outCtxScrB;
	}

	@Override
	public void setOutCtxScrF(String outCtxScrF) {
		this.outCtxScrF = outCtxScrF;
	}

	@Override
	public void setOutGlobMsgL(List<HCIMessage> outGlobMsgL) {
		this.outGlobMsgL = outGlobMsgL;
	}

	@Override
	public void setPlanrtTS(String planrtTS) {
		this.planrtTS = planrtTS;
	}

	public void setResultStatus(HCITripSearchResultStatus resultStatus) {
		this.resultStatus = resultStatus;
	}

	@Override
	public void setRetConGrpSettings(HCIConnectionScoreGroupSettings retConGrpSettings) {
		this.retConGrpSettings = retConGrpSettings;
	}

	@Override
	public void setRetConL(List<HCIConnection> retConL) {
		this.retConL = retConL;
	}

	@Override
	public void setRetCtxScrB(String retCtxScrB) {
		this.retCtxScrB = retCtxScrB;
	}

	@Override
	public void setRetCtxScrF(String retCtxScrF) {
		this.retCtxScrF = retCtxScrF;
	}

	@Override
	public void setRetGlobMsgL(List<HCIMessage> retGlobMsgL) {
		this.retGlobMsgL = retGlobMsgL;
	}

	@Override
	public void setSotCtxt(HCISOTContext sotCtxt) {
		this.sotCtxt = sotCtxt;
	}

	@Override
	public void setTrfRes(HCITariffResult trfRes) {
		this.trfRes = trfRes;
	}
}
