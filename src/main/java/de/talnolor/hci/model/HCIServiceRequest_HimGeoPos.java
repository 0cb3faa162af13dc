/*
 * Holds the parameters of a HimGeoPos service request as a Gson-annotated bean extending
 * HCIServiceRequest, with plain getters and setters that neither check nor copy. The constructor
 * and the field initializers give each field that has a @DefaultValue exactly that value. The
 * rect, date and time fields have no default and stay null until set.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_HimGeoPos extends HCIServiceRequest {

  public HCIServiceRequest_HimGeoPos() {
    this.getPolyLine = Boolean.FALSE;
    this.maxNum = 100;
    this.onlyHimId = Boolean.FALSE;
    this.polyLineRes = 0;
    this.prio = 100;
  }

  /**
   * Starts as an empty list rather than null, so filters can be appended to the list returned by
   * getHimFltrL.
   */
  @Expose
  private List<HCIHimFilter> himFltrL = new ArrayList<>();

  /**
   * The constructor does not touch dur, so this initializer alone supplies the -1 default.
   */
  @Expose
  @DefaultValue("-1")
  private Integer dur = -1;

  @Expose
  private String dateB;

  @Expose
  private String dateE;

  /**
   * Null until setRect is called, because rect has neither a default nor a constructor assignment.
   */
  @Nullable
  public HCIGeoRect getRect() {
    return rect;
  }

  public void setRect(HCIGeoRect rect) {
    this.rect = rect;
  }

  @Expose
  @DefaultValue("false")
  private Boolean getPolyLine;

  @Expose
  @DefaultValue("100")
  private Integer maxNum;

  @Expose
  @DefaultValue("false")
  private Boolean onlyHimId;

  @Expose
  @DefaultValue("0")
  private Integer polyLineRes;

  @Expose
  @DefaultValue("100")
  private Integer prio;

  @Expose
  private HCIGeoRect rect;

  @Expose
  private String timeB;

  @Nullable
  public String getTimeE() {
    return timeE;
  }

  public void setTimeE(String timeE) {
    this.timeE = timeE;
  }

  @Expose
  private String timeE;

  @Nullable
  public String getTimeB() {
    return timeB;
  }

  public void setTimeB(String timeB) {
    this.timeB = timeB;
  }

  public Integer getPrio() {
    return prio;
  }

  public void setPrio(Integer prio) {
    this.prio = prio;
  }

  public Integer getPolyLineRes() {
    return polyLineRes;
  }

  public void setPolyLineRes(Integer polyLineRes) {
    this.polyLineRes = polyLineRes;
  }

  public Boolean getOnlyHimId() {
    return onlyHimId;
  }

  public void setOnlyHimId(Boolean onlyHimId) {
    this.onlyHimId = onlyHimId;
  }

  public Integer getMaxNum() {
    return maxNum;
  }

  public void setMaxNum(Integer maxNum) {
    this.maxNum = maxNum;
  }

  /**
   * Named getGetPolyLine because the field name itself begins with get.
   */
  public Boolean getGetPolyLine() {
    return getPolyLine;
  }

  public void setGetPolyLine(Boolean getPolyLine) {
    this.getPolyLine = getPolyLine;
  }

  @Nullable
  public String getDateE() {
    return dateE;
  }

  public void setDateE(String dateE) {
    this.dateE = dateE;
  }

  @Nullable
  public String getDateB() {
    return dateB;
  }

  public void setDateB(String dateB) {
    this.dateB = dateB;
  }

  public Integer getDur() {
    return dur;
  }

  public void setDur(Integer dur) {
    this.dur = dur;
  }

  public List<HCIHimFilter> getHimFltrL() {
    return himFltrL;
  }

  /**
   * Stores the caller's list itself, so later changes to that list show in this request. Passing
   * null makes getHimFltrL return null.
   */
  public void setHimFltrL(List<HCIHimFilter> himFltrL) {
    this.himFltrL = himFltrL;
  }
}
