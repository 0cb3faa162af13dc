/*
 * Holds the parameters of a HimMatch service request as a Gson-annotated bean extending
 * HCIServiceRequest. Every field is marked @Expose, and most also carry a @DefaultValue. The
 * constructor assigns exactly those values, so a new instance starts with retAffSt and retJourneys
 * true, maxRes 10000, the enum modes at INOUT, NONE, ALL, CONFIG, CONFIG and INTERVAL, and all
 * other flags false. testMode, testModeData and msgSourceFilter have no default and stay null,
 * while the two filter lists start empty. Callers change the request only through the getters and
 * setters, which pass values straight through with no checking, clamping or copying.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_HimMatch extends HCIServiceRequest {

  public HCIServiceRequest_HimMatch() {
    this.advanced = Boolean.FALSE;
    this.entryExitMode = HCIHimMatchEntryExitMode.INOUT;
    this.impact = HCIHimMatchImpactType.NONE;
    this.lineList = Boolean.FALSE;
    this.lineListMode = HCIHimMatchLineListMode.ALL;
    this.matchEquivRegionMode = HCIHimMatchMatchEquivalentRegionMode.CONFIG;
    this.matchSegments = HCIHimMatchMatchSegmentsType.CONFIG;
    this.maxRes = 10000;
    this.passlist = Boolean.FALSE;
    this.retAffOp = Boolean.FALSE;
    this.retAffReg = Boolean.FALSE;
    this.retAffRoutes = Boolean.FALSE;
    this.retAffSt = Boolean.TRUE;
    this.retHimJrnResNum = Boolean.FALSE;
    this.retHimMsgContent = Boolean.FALSE;
    this.retJourneys = Boolean.TRUE;
    this.retOnlyMainMast = Boolean.FALSE;
    this.retResNum = Boolean.FALSE;
    this.retWarnAll = Boolean.FALSE;
    this.serviceBits = Boolean.FALSE;
    this.trainFromMatch = Boolean.FALSE;
    this.trainMatchMode = HCIHimMatchTrainMatchMode.INTERVAL;
    this.trainNameList = Boolean.FALSE;
    // The two train-number settings differ: trainNameMatchFormat starts at -1 and
    // trainNumberMatchType at 1. Both are plain Integers stored as given.
    this.trainNameMatchFormat = -1;
    this.trainNumberMatchType = 1;
    this.withKw = Boolean.FALSE;
  }

  /**
   * Both filter lists start empty, not null, so entries can be added to the returned lists without
   * calling a setter.
   */
  @Expose
  private List<HCIHimMatchFilterGroup> fltrGrpL = new ArrayList<>();

  @Expose
  private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();

  @Expose
  private Integer testMode;

  @Expose
  private String testModeData;

  /**
   * Flags are boxed Booleans. A setter given null stores null, and unboxing that getter result
   * would then throw NullPointerException.
   */
  @Expose
  @DefaultValue("false")
  private Boolean advanced;

  @Expose
  @DefaultValue("INOUT")
  private HCIHimMatchEntryExitMode entryExitMode;

  @Expose
  private String msgSourceFilter;

  @Expose
  @DefaultValue("NONE")
  private HCIHimMatchImpactType impact;

  @Expose
  @DefaultValue("false")
  private Boolean lineList;

  @Expose
  @DefaultValue("ALL")
  private HCIHimMatchLineListMode lineListMode;

  @Expose
  @DefaultValue("CONFIG")
  private HCIHimMatchMatchEquivalentRegionMode matchEquivRegionMode;

  @Expose
  @DefaultValue("CONFIG")
  private HCIHimMatchMatchSegmentsType matchSegments;

  /**
   * Defaults to 10000. setMaxRes accepts any Integer, including null or a negative number, and
   * stores it unchanged.
   */
  @Expose
  @DefaultValue("10000")
  private Integer maxRes;

  @Expose
  @DefaultValue("false")
  private Boolean passlist;

  @Expose
  @DefaultValue("false")
  private Boolean retAffOp;

  @Expose
  @DefaultValue("false")
  private Boolean retAffReg;

  @Expose
  @DefaultValue("false")
  private Boolean retAffRoutes;

  /**
   * retAffSt and retJourneys are the only two flags that default to true. Every other Boolean
   * field here starts false.
   */
  @Expose
  @DefaultValue("true")
  private Boolean retAffSt;

  @Expose
  @DefaultValue("false")
  private Boolean retHimJrnResNum;

  @Expose
  @DefaultValue("false")
  private Boolean retHimMsgContent;

  @Expose
  @DefaultValue("true")
  private Boolean retJourneys;

  @Expose
  @DefaultValue("false")
  private Boolean retOnlyMainMast;

  @Expose
  @DefaultValue("false")
  private Boolean retResNum;

  @Expose
  @DefaultValue("false")
  private Boolean retWarnAll;

  @Expose
  @DefaultValue("false")
  private Boolean serviceBits;

  @Expose
  @DefaultValue("false")
  private Boolean trainFromMatch;

  @Expose
  @DefaultValue("INTERVAL")
  private HCIHimMatchTrainMatchMode trainMatchMode;

  @Expose
  @DefaultValue("false")
  private Boolean trainNameList;

  @Expose
  @DefaultValue("-1")
  private Integer trainNameMatchFormat;

  @Expose
  @DefaultValue("1")
  private Integer trainNumberMatchType;

  @Expose
  @DefaultValue("false")
  private Boolean withKw;

  public List<HCIHimMatchFilterGroup> getFltrGrpL() {
    return fltrGrpL;
  }

  public void setFltrGrpL(@NonNull List<HCIHimMatchFilterGroup> fltrGrpL) {
    this.fltrGrpL = fltrGrpL;
  }

  public List<HCIJourneyFilter> getJnyFltrL() {
    return jnyFltrL;
  }

  public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
    this.jnyFltrL = jnyFltrL;
  }

  @Nullable
  public Integer getTestMode() {
    return testMode;
  }

  public void setTestMode(Integer testMode) {
    this.testMode = testMode;
  }

  @Nullable
  public String getTestModeData() {
    return testModeData;
  }

  public void setTestModeData(String testModeData) {
    this.testModeData = testModeData;
  }

  public Boolean getAdvanced() {
    return advanced;
  }

  public void setAdvanced(Boolean advanced) {
    this.advanced = advanced;
  }

  public HCIHimMatchEntryExitMode getEntryExitMode() {
    return entryExitMode;
  }

  public void setEntryExitMode(HCIHimMatchEntryExitMode entryExitMode) {
    this.entryExitMode = entryExitMode;
  }

  /**
   * Null on a new instance, since msgSourceFilter has no default.
   */
  @Nullable
  public String getMsgSourceFilter() {
    return msgSourceFilter;
  }

  public void setMsgSourceFilter(String msgSourceFilter) {
    this.msgSourceFilter = msgSourceFilter;
  }

  public HCIHimMatchImpactType getImpact() {
    return impact;
  }

  public void setImpact(HCIHimMatchImpactType impact) {
    this.impact = impact;
  }

  public Boolean getLineList() {
    return lineList;
  }

  public void setLineList(Boolean lineList) {
    this.lineList = lineList;
  }

  public HCIHimMatchLineListMode getLineListMode() {
    return lineListMode;
  }

  public void setLineListMode(HCIHimMatchLineListMode lineListMode) {
    this.lineListMode = lineListMode;
  }

  public HCIHimMatchMatchEquivalentRegionMode getMatchEquivRegionMode() {
    return matchEquivRegionMode;
  }

  public void setMatchEquivRegionMode(HCIHimMatchMatchEquivalentRegionMode matchEquivRegionMode) {
    this.matchEquivRegionMode = matchEquivRegionMode;
  }

  public HCIHimMatchMatchSegmentsType getMatchSegments() {
    return matchSegments;
  }

  public void setMatchSegments(HCIHimMatchMatchSegmentsType matchSegments) {
    this.matchSegments = matchSegments;
  }

  public Integer getMaxRes() {
    return maxRes;
  }

  public void setMaxRes(Integer maxRes) {
    this.maxRes = maxRes;
  }

  public Boolean getPasslist() {
    return passlist;
  }

  public void setPasslist(Boolean passlist) {
    this.passlist = passlist;
  }

  public Boolean getRetAffOp() {
    return retAffOp;
  }

  public void setRetAffOp(Boolean retAffOp) {
    this.retAffOp = retAffOp;
  }

  public Boolean getRetAffReg() {
    return retAffReg;
  }

  public void setRetAffReg(Boolean retAffReg) {
    this.retAffReg = retAffReg;
  }

  public Boolean getRetAffRoutes() {
    return retAffRoutes;
  }

  public void setRetAffRoutes(Boolean retAffRoutes) {
    this.retAffRoutes = retAffRoutes;
  }

  public Boolean getRetAffSt() {
    return retAffSt;
  }

  public void setRetAffSt(Boolean retAffSt) {
    this.retAffSt = retAffSt;
  }

  public Boolean getRetHimJrnResNum() {
    return retHimJrnResNum;
  }

  public void setRetHimJrnResNum(Boolean retHimJrnResNum) {
    this.retHimJrnResNum = retHimJrnResNum;
  }

  public Boolean getRetHimMsgContent() {
    return retHimMsgContent;
  }

  public void setRetHimMsgContent(Boolean retHimMsgContent) {
    this.retHimMsgContent = retHimMsgContent;
  }

  public Boolean getRetJourneys() {
    return retJourneys;
  }

  public void setRetJourneys(Boolean retJourneys) {
    this.retJourneys = retJourneys;
  }

  public Boolean getRetOnlyMainMast() {
    return retOnlyMainMast;
  }

  public void setRetOnlyMainMast(Boolean retOnlyMainMast) {
    this.retOnlyMainMast = retOnlyMainMast;
  }

  public Boolean getRetResNum() {
    return retResNum;
  }

  public void setRetResNum(Boolean retResNum) {
    this.retResNum = retResNum;
  }

  public Boolean getRetWarnAll() {
    return retWarnAll;
  }

  public void setRetWarnAll(Boolean retWarnAll) {
    this.retWarnAll = retWarnAll;
  }

  public Boolean getServiceBits() {
    return serviceBits;
  }

  public void setServiceBits(Boolean serviceBits) {
    this.serviceBits = serviceBits;
  }

  public Boolean getTrainFromMatch() {
    return trainFromMatch;
  }

  public void setTrainFromMatch(Boolean trainFromMatch) {
    this.trainFromMatch = trainFromMatch;
  }

  /**
   * Never null on a fresh instance, because the constructor sets INTERVAL. It becomes null only
   * through setTrainMatchMode(null).
   */
  public HCIHimMatchTrainMatchMode getTrainMatchMode() {
    return trainMatchMode;
  }

  public void setTrainMatchMode(HCIHimMatchTrainMatchMode trainMatchMode) {
    this.trainMatchMode = trainMatchMode;
  }

  public Boolean getTrainNameList() {
    return trainNameList;
  }

  public void setTrainNameList(Boolean trainNameList) {
    this.trainNameList = trainNameList;
  }

  public Integer getTrainNameMatchFormat() {
    return trainNameMatchFormat;
  }

  public void setTrainNameMatchFormat(Integer trainNameMatchFormat) {
    this.trainNameMatchFormat = trainNameMatchFormat;
  }

  public Integer getTrainNumberMatchType() {
    return trainNumberMatchType;
  }

  public void setTrainNumberMatchType(Integer trainNumberMatchType) {
    this.trainNumberMatchType = trainNumberMatchType;
  }

  /**
   * Returns false on a new instance. Like every Boolean getter here, it returns whatever setWithKw
   * last stored, including null.
   */
  public Boolean getWithKw() {
    return withKw;
  }

  public void setWithKw(Boolean withKw) {
    this.withKw = withKw;
  }
}
