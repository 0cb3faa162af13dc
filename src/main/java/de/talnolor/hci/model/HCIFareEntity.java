package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * All four lists start empty, so an entity with no data yields empty lists, not null. Setters
 * store the given list by reference, and callers share it.
 */
public class HCIFareEntity {

  @Expose
  private List<String> ID = new ArrayList<String>();
  @Expose
  private List<String> ON = new ArrayList<String>();
  @Expose
  private List<String> PN = new ArrayList<String>();
  @Expose
  private List<String> XV = new ArrayList<String>();

  /**
   * 
   * @return
   *     The iD
   */
  public List<String> getID() {
    return ID;
  }

  /**
   * 
   * @return
   *     The oN
   */
  public List<String> getON() {
    return ON;
  }

  /**
   * 
   * @return
   *     The pN
   */
  public List<String> getPN() {
    return PN;
  }

  /**
   * 
   * @return
   *     The xV
   */
  public List<String> getXV() {
    return XV;
  }

  /**
   * 
   * @param ID
   *     The ID
   */
  public void setID(List<String> ID) {
    this.ID = ID;
  }

  /**
   * 
   * @param ON
   *     The ON
   */
  public void setON(List<String> ON) {
    this.ON = ON;
  }

  /**
   * 
   * @param PN
   *     The PN
   */
  public void setPN(List<String> PN) {
    this.PN = PN;
  }

  /**
   * 
   * @param XV
   *     The XV
   */
  public void setXV(List<String> XV) {
    this.XV = XV;
  }

}
