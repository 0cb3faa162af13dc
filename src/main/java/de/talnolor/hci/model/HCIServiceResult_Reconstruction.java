/*
 * Data holder with the same Gson-exposed fields, defaults and @Versions tags as
 * HCIServiceResult_PartialSearch, but it declares no interface beyond its superclass and none of
 * its accessors carries @Override. Two groups of fields, prefixed out and ret, each hold a
 * connection list, a message list, score-group settings and two context strings. The four lists
 * start as empty ArrayLists and the two Integer counters start at 0. All other fields stay null
 * until a setter or deserialization fills them. Each accessor reads or writes exactly one field.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;
import haf.Versions;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_Reconstruction extends HCIServiceResult {
	@Expose
	private HCICommon common;

	@Expose
	private String fpB;

	@Expose
	private String fpE;

	@Expose
	private HCIConnectionScoreGroupSettings outConGrpSettings;

	/**
	 * Starts empty, so getOutConL returns a list rather than null on a fresh object; the other
	 * three lists follow the same rule.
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

	/**
	 * Has no default, so getResultStatus returns null until setResultStatus or deserialization
	 * supplies a value.
	 */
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

	/**
	 * Left without an initializer because bfIOSTS's initializer below assigns it 0 in the same
	 * expression. Field initializers run top to bottom, and this one runs after this declaration.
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

	/**
	 * Its tag list contains the 17 entries of the counters plus five more. Like trfRes, it has no
	 * default.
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

	@Expose
	private HCITariffResult trfRes;

	/**
	 * Yields 0 on a fresh object. After setBfATS(null) it yields null, so unboxing callers need
	 * that case in mind.
	 */
	public Integer getBfATS() {
		return bfATS;
	}

	public Integer getBfIOSTS() {
		return bfIOSTS;
	}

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

	@Nullable
	public HCIConnectionScoreGroupSettings getOutConGrpSettings() {
		return outConGrpSettings;
	}

	/**
	 * Hands out the stored list itself, so any edit by a caller alters this object's state.
	 */
	public List<HCIConnection> getOutConL() {
		return outConL;
	}

	@Nullable
	public String getOutCtxScrB() {
		return outCtxScrB;
	}

	@Nullable
	public String getOutCtxScrF() {
		return outCtxScrF;
	}

	public List<HCIMessage> getOutGlobMsgL() {
		return outGlobMsgL;
	}

	@Nullable
	public String getPlanrtTS() {
		return planrtTS;
	}

	@Nullable
	public HCITripSearchResultStatus getResultStatus() {
		return resultStatus;
	}

	@Nullable
	public HCIConnectionScoreGroupSettings getRetConGrpSettings() {
		return retConGrpSettings;
	}

	public List<HCIConnection> getRetConL() {
		return retConL;
	}

	@Nullable
	public String getRetCtxScrB() {
		return retCtxScrB;
	}

	@Nullable
	public String getRetCtxScrF() {
		return retCtxScrF;
	}

	public List<HCIMessage> getRetGlobMsgL() {
		return retGlobMsgL;
	}

	@Nullable
	public HCISOTContext getSotCtxt() {
		return sotCtxt;
	}

	@Nullable
	public HCITariffResult getTrfRes() {
		return trfRes;
	}

	public void setBfATS(Integer bfATS) {
		this.bfATS = bfATS;
	}

	public void setBfIOSTS(Integer bfIOSTS) {
		this.bfIOSTS = bfIOSTS;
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

	public void setOutConGrpSettings(HCIConnectionScoreGroupSettings outConGrpSettings) {
		this.outConGrpSettings = outConGrpSettings;
	}

	/**
	 * Keeps a reference to the argument rather than a copy. A null argument makes getOutConL
	 * return null instead of the empty default.
	 */
	public void setOutConL(List<HCIConnection> outConL) {
		this.outConL = outConL;
	}

	public void setOutCtxScrB(String outCtxScrB) {
		this.outCtxScrB = outCtxScrB;
	}

	public void setOutCtxScrF(String outCtxScrF) {
		this.outCtxScrF = outCtxScrF;
	}

	public void setOutGlobMsgL(List<HCIMessage> outGlobMsgL) {
		this.outGlobMsgL = outGlobMsgL;
	}

	public void setPlanrtTS(String planrtTS) {
		this.planrtTS = planrtTS;
	}

	public void setResultStatus(HCITripSearchResultStatus resultStatus) {
		this.resultStatus = resultStatus;
	}

	public void setRetConGrpSettings(HCIConnectionScoreGroupSettings retConGrpSettings) {
		this.retConGrpSettings = retConGrpSettings;
	}

	public void setRetConL(List<HCIConnection> retConL) {
		this.retConL = retConL;
	}

	public void setRetCtxScrB(String retCtxScrB) {
		this.retCtxScrB = retCtxScrB;
	}

	public void setRetCtxScrF(String retCtxScrF) {
		this.retCtxScrF = retCtxScrF;
	}

	public void setRetGlobMsgL(List<HCIMessage> retGlobMsgL) {
		this.retGlobMsgL = retGlobMsgL;
	}

	public void setSotCtxt(HCISOTContext sotCtxt) {
		this.sotCtxt = sotCtxt;
	}

	public void setTrfRes(HCITariffResult trfRes) {
		this.trfRes = trfRes;
	}
}
