package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

/**
 * All three fields have no default and each getter may return null. The mode is an
 * HCIFareTokenMode constant; the num and type are stored as given.
 */
public class HCIFareToken {

  @Expose
  private HCIFareTokenMode mode;
  @Expose
  private Integer num;
  @Expose
  private String type;

  /**
   * 
   * @return
   *     The mode
   */
  public @Nullable HCIFareTokenMode getMode() {
    return mode;
  }

  /**
   * 
   * @return
   *     The num
   */
  public @Nullable Integer getNum() {
    return num;
  }

  /**
   * 
   * @return
   *     The type
   */
  public @Nullable String getType() {
    return type;
  }

  /**
   * 
   * @param mode
   *     The mode
   */
  public void setMode(HCIFareTokenMode mode) {
    this.mode = mode;
  }

  /**
   * 
   * @param num
   *     The num
   */
  public void setNum(Integer num) {
    this.num = num;
  }

  /**
   * 
   * @param type
   *     The type
   */
  public void setType(String type) {
    this.type = type;
  }

}
