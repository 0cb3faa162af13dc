package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

public class HCIFarePrice {

  /**
   * AMT has no default and is null until set. getAMT is not marked Nullable, and setAMT requires a
   * non-null value, so callers rely on it being present.
   */
  @Expose
  private Integer AMT;
  @Expose
  private String CUR;
  /**
   * VAT and VR default to 0 both in the initialiser and in DefaultValue, so a missing value reads
   * as 0, not null. Both spots must change together to keep that agreement.
   */
  @Expose @DefaultValue("0")
  private Integer VAT = 0;
  @Expose
  private String VID;
  @Expose @DefaultValue("0")
  private Integer VR = 0;

  /**
   * 
   * @return
   *     The aMT
   */
  public Integer getAMT() {
    return AMT;
  }

  /**
   * 
   * @return
   *     The cUR
   */
  public @Nullable String getCUR() {
    return CUR;
  }

  /**
   * 
   * @return
   *     The vAT
   */
  public Integer getVAT() {
    return VAT;
  }

  /**
   * 
   * @return
   *     The vID
   */
  public @Nullable String getVID() {
    return VID;
  }

  /**
   * 
   * @return
   *     The vR
   */
  public Integer getVR() {
    return VR;
  }

  /**
   * 
   * @param AMT
   *     The AMT
   */
  public void setAMT(@NonNull Integer AMT) {
    this.AMT = AMT;
  }

  /**
   * 
   * @param CUR
   *     The CUR
   */
  public void setCUR(String CUR) {
    this.CUR = CUR;
  }

  /**
   * 
   * @param VAT
   *     The VAT
   */
  public void setVAT(Integer VAT) {
    this.VAT = VAT;
  }

  /**
   * 
   * @param VID
   *     The VID
   */
  public void setVID(String VID) {
    this.VID = VID;
  }

  /**
   * 
   * @param VR
   *     The VR
   */
  public void setVR(Integer VR) {
    this.VR = VR;
  }

}
