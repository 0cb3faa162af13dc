/*
 * Wraps one exposed list, FEL, of HCIFareEntity objects, which starts empty until setFEL or
 * deserialization replaces it.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIFareCommon {

  @Expose
  private List<HCIFareEntity> FEL = new ArrayList<HCIFareEntity>();

  public List<HCIFareEntity> getFEL() {
    return FEL;
  }

  public void setFEL(List<HCIFareEntity> FEL) {
    this.FEL = FEL;
  }

}
