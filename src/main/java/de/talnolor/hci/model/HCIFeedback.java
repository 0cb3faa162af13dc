package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

/**
 * Only rcvRole has a default. It is U in both the initialiser and DefaultValue, so a missing value
 * reads as HCIUserRole.U and not null. All other fields start null.
 */
public class HCIFeedback {

  @Expose
  private String date;
  @Expose
  private String jid;
  @Expose
  private String lid;
  @Expose
  private String photoUrl;
  @Expose
  private String place;
  @Expose @DefaultValue("U")
  private HCIUserRole rcvRole = HCIUserRole.U;
  @Expose
  private String rcvUId;
  @Expose
  private String text;
  @Expose
  private String time;
  /**
   * uId is the one field treated as required. Its getter has no Nullable mark and its setter
   * demands non-null, yet nothing enforces it, so it is still null on a fresh object until set.
   */
  @Expose
  private String uId;
  /**
   * A position is optional here. Date, time and the text fields are kept as raw strings and are
   * not parsed or checked.
   */
  @Expose
  private HCICoord uPos;

  /**
   * 
   * @return
   *     The date
   */
  public @Nullable String getDate() {
    return date;
  }

  /**
   * 
   * @return
   *     The jid
   */
  public @Nullable String getJid() {
    return jid;
  }

  /**
   * 
   * @return
   *     The lid
   */
  public @Nullable String getLid() {
    return lid;
  }

  /**
   * 
   * @return
   *     The photoUrl
   */
  public @Nullable String getPhotoUrl() {
    return photoUrl;
  }

  /**
   * 
   * @return
   *     The place
   */
  public @Nullable String getPlace() {
    return place;
  }

  /**
   * 
   * @return
   *     The rcvRole
   */
  public HCIUserRole getRcvRole() {
    return rcvRole;
  }

  /**
   * 
   * @return
   *     The rcvUId
   */
  public @Nullable String getRcvUId() {
    return rcvUId;
  }

  /**
   * 
   * @return
   *     The text
   */
  public @Nullable String getText() {
    return text;
  }

  /**
   * 
   * @return
   *     The time
   */
  public @Nullable String getTime() {
    return time;
  }

  /**
   * 
   * @return
   *     The uId
   */
  public String getUId() {
    return uId;
  }

  /**
   * 
   * @return
   *     The uPos
   */
  public @Nullable HCICoord getUPos() {
    return uPos;
  }

  /**
   * 
   * @param date
   *     The date
   */
  public void setDate(String date) {
    this.date = date;
  }

  /**
   * 
   * @param jid
   *     The jid
   */
  public void setJid(String jid) {
    this.jid = jid;
  }

  /**
   * 
   * @param lid
   *     The lid
   */
  public void setLid(String lid) {
    this.lid = lid;
  }

  /**
   * 
   * @param photoUrl
   *     The photoUrl
   */
  public void setPhotoUrl(String photoUrl) {
    this.photoUrl = photoUrl;
  }

  /**
   * 
   * @param place
   *     The place
   */
  public void setPlace(String place) {
    this.place = place;
  }

  /**
   * 
   * @param rcvRole
   *     The rcvRole
   */
  public void setRcvRole(HCIUserRole rcvRole) {
    this.rcvRole = rcvRole;
  }

  /**
   * 
   * @param rcvUId
   *     The rcvUId
   */
  public void setRcvUId(String rcvUId) {
    this.rcvUId = rcvUId;
  }

  /**
   * 
   * @param text
   *     The text
   */
  public void setText(String text) {
    this.text = text;
  }

  /**
   * 
   * @param time
   *     The time
   */
  public void setTime(String time) {
    this.time = time;
  }

  /**
   * 
   * @param uId
   *     The uId
   */
  public void setUId(@NonNull String uId) {
    this.uId = uId;
  }

  /**
   * 
   * @param uPos
   *     The uPos
   */
  public void setUPos(HCICoord uPos) {
    this.uPos = uPos;
  }

}
