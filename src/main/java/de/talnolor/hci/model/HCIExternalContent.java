package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain data holder. Every field may be absent in the data, so the getters return null except
 * getContentAlt.
 */
public class HCIExternalContent {

  @Expose
  private HCIContent content;
  /**
   * Starts as an empty list, so getContentAlt returns an empty list when nothing was set.
   * setContentAlt may still replace it with null, and the list is stored and returned by
   * reference, not copied.
   */
  @Expose
  private List<HCIContent> contentAlt = new ArrayList<HCIContent>();
  /**
   * Left null when absent; there is no default index.
   */
  @Expose
  private Integer iconX;
  @Expose
  private String provider;
  @Expose
  private String providerName;
  @Expose
  private String text;
  @Expose
  private String textS;

  /**
   * 
   * @return
   *     The content
   */
  public @Nullable HCIContent getContent() {
    return content;
  }

  /**
   * 
   * @return
   *     The contentAlt
   */
  public List<HCIContent> getContentAlt() {
    return contentAlt;
  }

  /**
   * 
   * @return
   *     The iconX
   */
  public @Nullable Integer getIconX() {
    return iconX;
  }

  /**
   * 
   * @return
   *     The provider
   */
  public @Nullable String getProvider() {
    return provider;
  }

  /**
   * 
   * @return
   *     The providerName
   */
  public @Nullable String getProviderName() {
    return providerName;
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
   *     The textS
   */
  public @Nullable String getTextS() {
    return textS;
  }

  /**
   * 
   * @param content
   *     The content
   */
  public void setContent(HCIContent content) {
    this.content = content;
  }

  /**
   * 
   * @param contentAlt
   *     The contentAlt
   */
  public void setContentAlt(List<HCIContent> contentAlt) {
    this.contentAlt = contentAlt;
  }

  /**
   * 
   * @param iconX
   *     The iconX
   */
  public void setIconX(Integer iconX) {
    this.iconX = iconX;
  }

  /**
   * 
   * @param provider
   *     The provider
   */
  public void setProvider(String provider) {
    this.provider = provider;
  }

  /**
   * 
   * @param providerName
   *     The providerName
   */
  public void setProviderName(String providerName) {
    this.providerName = providerName;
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
   * @param textS
   *     The textS
   */
  public void setTextS(String textS) {
    this.textS = textS;
  }

}
