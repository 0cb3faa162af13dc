/*
 * Holds the parameters of a HimSearch service request as a Gson-annotated bean extending
 * HCIServiceRequest, with plain getters and setters that neither check nor copy. Defaults come
 * from two places. affJnyMode, affJnyStopMode and the two lists get theirs at declaration, and the
 * constructor sets the remaining annotated fields to their @DefaultValue, such as maxNum 100, mode
 * NOMATCH and resElemSelect ALL. The string, location and priority fields without a default start
 * null, and their getters are marked @Nullable for that reason.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import haf.Versions;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_HimSearch extends HCIServiceRequest {

  public HCIServiceRequest_HimSearch() {
    this.bothDir = Boolean.FALSE;
    this.getChildren = Boolean.FALSE;
    this.getParent = Boolean.FALSE;
    this.getPolyline = Boolean.FALSE;
    this.getUicList = Boolean.FALSE;
    this.maxNum = 100;
    this.mode = HCIHimSearchMode.NOMATCH;
    this.onlyToday = Boolean.FALSE;
    this.resElemSelect = HCIHimMessageResultElementSelector.ALL;
  }

  @Expose
  private List<HCIHimFilter> himFltrL = new ArrayList<>();

  /**
   * sortL starts empty. As an ArrayList, it keeps sort entries in the order they are added.
   */
  @Expose
  private List<HCIHimMessageSortType> sortL = new ArrayList<>();

  /**
   * Unlike the other defaulted fields, these two take their default at declaration rather than in
   * the constructor. Both routes give the same starting value.
   */
  @Expose
  @DefaultValue("OFF")
  private HCIAffJnyMode affJnyMode = HCIAffJnyMode.OFF;

  @Expose
  @DefaultValue("IMP")
  private HCIAffJnyStopMode affJnyStopMode = HCIAffJnyStopMode.IMP;

  @Expose
  private String allowedTextTags;

  @Expose
  @DefaultValue("false")
  private Boolean bothDir;

  @Expose
  private String comp;

  @Expose
  private String dailyB;

  @Expose
  private String dailyE;

  @Expose
  private String dateB;

  @Expose
  private String dateE;

  @Expose
  private String dept;

  /**
   * dirLoc and stLoc are whole HCILocation objects and are null unless set.
   */
  @Expose
  private HCILocation dirLoc;

  @Expose
  @DefaultValue("false")
  private Boolean getChildren;

  @Expose
  @DefaultValue("false")
  private Boolean getParent;

  @Expose
  @DefaultValue("false")
  private Boolean getPolyline;

  @Expose
  @Versions({"OEBB.5", "OEBB.6", "OEBB.7"})
  @DefaultValue("false")
  private Boolean getUicList;

  @Expose
  @DefaultValue("100")
  private Integer maxNum;

  /**
   * maxPrio and minPrio have no default and are set independently of each other, so either bound
   * is absent until its setter is called.
   */
  @Expose
  private Integer maxPrio;

  @Expose
  private Integer minPrio;

  @Expose
  @DefaultValue("NOMATCH")
  private HCIHimSearchMode mode;

  @Expose
  @DefaultValue("false")
  private Boolean onlyToday;

  @Expose
  @DefaultValue("ALL")
  private HCIHimMessageResultElementSelector resElemSelect;

  @Expose
  private String srvDays;

  @Expose
  private HCILocation stLoc;

  @Expose
  private Integer testMode;

  @Expose
  private String testModeData;

  @Expose
  private String timeB;

  @Expose
  private String timeE;

  @Expose
  private String wDays;

  public List<HCIHimFilter> getHimFltrL() {
    return himFltrL;
  }

  public void setHimFltrL(List<HCIHimFilter> himFltrL) {
    this.himFltrL = himFltrL;
  }

  public List<HCIHimMessageSortType> getSortL() {
    return sortL;
  }

  /**
   * Keeps the given list itself, so the caller and this request share one list of sort types.
   */
  public void setSortL(List<HCIHimMessageSortType> sortL) {
    this.sortL = sortL;
  }

  public HCIAffJnyMode getAffJnyMode() {
    return affJnyMode;
  }

  public void setAffJnyMode(HCIAffJnyMode affJnyMode) {
    this.affJnyMode = affJnyMode;
  }

  public HCIAffJnyStopMode getAffJnyStopMode() {
    return affJnyStopMode;
  }

  public void setAffJnyStopMode(HCIAffJnyStopMode affJnyStopMode) {
    this.affJnyStopMode = affJnyStopMode;
  }

  @Nullable
  public String getAllowedTextTags() {
    return allowedTextTags;
  }

  public void setAllowedTextTags(String allowedTextTags) {
    this.allowedTextTags = allowedTextTags;
  }

  public Boolean getBothDir() {
    return bothDir;
  }

  public void setBothDir(Boolean bothDir) {
    this.bothDir = bothDir;
  }

  @Nullable
  public String getComp() {
    return comp;
  }

  public void setComp(String comp) {
    this.comp = comp;
  }

  @Nullable
  public String getDailyB() {
    return dailyB;
  }

  public void setDailyB(String dailyB) {
    this.dailyB = dailyB;
  }

  @Nullable
  public String getDailyE() {
    return dailyE;
  }

  public void setDailyE(String dailyE) {
    this.dailyE = dailyE;
  }

  @Nullable
  public String getDateB() {
    return dateB;
  }

  public void setDateB(String dateB) {
    this.dateB = dateB;
  }

  @Nullable
  public String getDateE() {
    return dateE;
  }

  public void setDateE(String dateE) {
    this.dateE = dateE;
  }

  @Nullable
  public String getDept() {
    return dept;
  }

  public void setDept(String dept) {
    this.dept = dept;
  }

  @Nullable
  public HCILocation getDirLoc() {
    return dirLoc;
  }

  public void setDirLoc(HCILocation dirLoc) {
    this.dirLoc = dirLoc;
  }

  public Boolean getGetChildren() {
    return getChildren;
  }

  public void setGetChildren(Boolean getChildren) {
    this.getChildren = getChildren;
  }

  public Boolean getGetParent() {
    return getParent;
  }

  public void setGetParent(Boolean getParent) {
    this.getParent = getParent;
  }

  public Boolean getGetPolyline() {
    return getPolyline;
  }

  public void setGetPolyline(Boolean getPolyline) {
    this.getPolyline = getPolyline;
  }

  /**
   * Named getGetUicList because the field begins with get; getGetChildren, getGetParent and
   * getGetPolyline follow the same pattern.
   */
  public Boolean getGetUicList() {
    return getUicList;
  }

  public void setGetUicList(Boolean getUicList) {
    this.getUicList = getUicList;
  }

  public Integer getMaxNum() {
    return maxNum;
  }

  public void setMaxNum(Integer maxNum) {
    this.maxNum = maxNum;
  }

  @Nullable
  public Integer getMaxPrio() {
    return maxPrio;
  }

  public void setMaxPrio(Integer maxPrio) {
    this.maxPrio = maxPrio;
  }

  @Nullable
  public Integer getMinPrio() {
    return minPrio;
  }

  public void setMinPrio(Integer minPrio) {
    this.minPrio = minPrio;
  }

  public HCIHimSearchMode getMode() {
    return mode;
  }

  public void setMode(HCIHimSearchMode mode) {
    this.mode = mode;
  }

  public Boolean getOnlyToday() {
    return onlyToday;
  }

  public void setOnlyToday(Boolean onlyToday) {
    this.onlyToday = onlyToday;
  }

  public HCIHimMessageResultElementSelector getResElemSelect() {
    return resElemSelect;
  }

  public void setResElemSelect(HCIHimMessageResultElementSelector resElemSelect) {
    this.resElemSelect = resElemSelect;
  }

  @Nullable
  public String getSrvDays() {
    return srvDays;
  }

  public void setSrvDays(String srvDays) {
    this.srvDays = srvDays;
  }

  @Nullable
  public HCILocation getStLoc() {
    return stLoc;
  }

  public void setStLoc(HCILocation stLoc) {
    this.stLoc = stLoc;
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

  @Nullable
  public String getTimeB() {
    return timeB;
  }

  public void setTimeB(String timeB) {
    this.timeB = timeB;
  }

  @Nullable
  public String getTimeE() {
    return timeE;
  }

  public void setTimeE(String timeE) {
    this.timeE = timeE;
  }

  /**
   * The accessor for wDays is spelled getWDays, with the D capitalised.
   */
  @Nullable
  public String getWDays() {
    return wDays;
  }

  public void setWDays(String wDays) {
    this.wDays = wDays;
  }
}
