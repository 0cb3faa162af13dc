package de.talnolor.hci.model;

import talnolor.HciFareNamedValue;
import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * String fields default to null. Every Integer field defaults to 0 and every Boolean field to
 * false. For each one the field initialiser and its DefaultValue annotation state the same value,
 * so an object built in code and one filled from data with the field missing agree.
 */
public class HCIFareProperties {

  @Expose
  private String CC;
  @Expose
  private String CF;
  @Expose
  private String DF;
  /**
   * FC, LA, LN, PS, UA and UN each read as 0 when absent, so 0 cannot be told apart from a value
   * that was never sent.
   */
  @Expose @DefaultValue("0")
  private Integer FC = 0;
  /**
   * IR and TF read as false when absent. A null Boolean only appears if a setter is passed null,
   * and unboxing that would throw.
   */
  @Expose @DefaultValue("false")
  private Boolean IR = false;
  @Expose @DefaultValue("0")
  private Integer LA = 0;
  @Expose @DefaultValue("0")
  private Integer LN = 0;
  /**
   * Starts as an empty list; setNV can replace it with any list, including null, and the list is
   * shared rather than copied.
   */
  @Expose
  private List<HciFareNamedValue> NV = new ArrayList<HciFareNamedValue>();
  @Expose @DefaultValue("0")
  private Integer PS = 0;
  @Expose
  private String RC;
  @Expose @DefaultValue("false")
  private Boolean TF = false;
  @Expose @DefaultValue("0")
  private Integer UA = 0;
  @Expose @DefaultValue("0")
  private Integer UN = 0;

  /**
   * 
   * @return
   *     The cC
   */
  public @Nullable String getCC() {
    return CC;
  }

  /**
   * 
   * @return
   *     The cF
   */
  public @Nullable String getCF() {
    return CF;
  }

  /**
   * 
   * @return
   *     The dF
   */
  public @Nullable String getDF() {
    return DF;
  }

  /**
   * 
   * @return
   *     The fC
   */
  public Integer getFC() {
    return FC;
  }

  /**
   * 
   * @return
   *     The iR
   */
  public Boolean getIR() {
    return IR;
  }

  /**
   * 
   * @return
   *     The lA
   */
  public Integer getLA() {
    return LA;
  }

  /**
   * 
   * @return
   *     The lN
   */
  public Integer getLN() {
    return LN;
  }

  /**
   * 
   * @return
   *     The nV
   */
  public List<HciFareNamedValue> getNV() {
    return NV;
  }

  /**
   * 
   * @return
   *     The pS
   */
  public Integer getPS() {
    return PS;
  }

  /**
   * 
   * @return
   *     The rC
   */
  public @Nullable String getRC() {
    return RC;
  }

  /**
   * 
   * @return
   *     The tF
   */
  public Boolean getTF() {
    return TF;
  }

  /**
   * 
   * @return
   *     The uA
   */
  public Integer getUA() {
    return UA;
  }

  /**
   * 
   * @return
   *     The uN
   */
  public Integer getUN() {
    return UN;
  }

  /**
   * 
   * @param CC
   *     The CC
   */
  public void setCC(String CC) {
    this.CC = CC;
  }

  /**
   * 
   * @param CF
   *     The CF
   */
  public void setCF(String CF) {
    this.CF = CF;
  }

  /**
   * 
   * @param DF
   *     The DF
   */
  public void setDF(String DF) {
    this.DF = DF;
  }

  /**
   * 
   * @param FC
   *     The FC
   */
  public void setFC(Integer FC) {
    this.FC = FC;
  }

  /**
   * 
   * @param IR
   *     The IR
   */
  public void setIR(Boolean IR) {
    this.IR = IR;
  }

  /**
   * 
   * @param LA
   *     The LA
   */
  public void setLA(Integer LA) {
    this.LA = LA;
  }

  /**
   * 
   * @param LN
   *     The LN
   */
  public void setLN(Integer LN) {
    this.LN = LN;
  }

  /**
   * 
   * @param NV
   *     The NV
   */
  public void setNV(List<HciFareNamedValue> NV) {
    this.NV = NV;
  }

  /**
   * 
   * @param PS
   *     The PS
   */
  public void setPS(Integer PS) {
    this.PS = PS;
  }

  /**
   * 
   * @param RC
   *     The RC
   */
  public void setRC(String RC) {
    this.RC = RC;
  }

  /**
   * 
   * @param TF
   *     The TF
   */
  public void setTF(Boolean TF) {
    this.TF = TF;
  }

  /**
   * 
   * @param UA
   *     The UA
   */
  public void setUA(Integer UA) {
    this.UA = UA;
  }

  /**
   * 
   * @param UN
   *     The UN
   */
  public void setUN(Integer UN) {
    this.UN = UN;
  }

}
