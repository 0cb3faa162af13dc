/*
 * Holds one tariff info box as Gson maps it to and from JSON: a title, subline and description, an
 * optional price and external content, several integer reference fields, and lists of fare-set
 * references and messages. Getters and setters only read and replace fields, with no checks.
 */
package de.talnolor.hci.model;

import talnolor.TariffPrice2;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCITariffInfoBox {
	/**
	 * Both lists start empty, so a box built in code, or read from JSON without the key, returns
	 * an empty list rather than null. An explicit JSON null, or null passed to the setter, still
	 * leaves null.
	 */
	@Expose
	private List<Integer> fareSetRefL = new ArrayList<Integer>();
	@Expose
	private TariffPrice2 price;
	@Expose
	private String subline;
	@Expose
	private String description;
	@Expose
	private HCIExternalContent extCont;
	@Expose
	private Integer icoX;
	@Expose
	private Integer tSecRefX;
	@Expose
	private Integer fSecRefX;
	@Expose
	private String title;
	@Expose
	private List<HCIMessage> msgL = new ArrayList<HCIMessage>();

	@Nullable
	public String getDescription() {
		return description;
	}

	@Nullable
	public HCIExternalContent getExtCont() {
		return extCont;
	}

	@Nullable
	public Integer getFSecRefX() {
		return fSecRefX;
	}

	/**
	 * Returns the stored list itself, so changes the caller makes change this box.
	 */
	public List<Integer> getFareSetRefL() {
		return fareSetRefL;
	}

	@Nullable
	public Integer getIcoX() {
		return icoX;
	}

	public List<HCIMessage> getMsgL() {
		return msgL;
	}

	@Nullable
	public TariffPrice2 getPrice() {
		return price;
	}

	@Nullable
	public String getSubline() {
		return subline;
	}

	@Nullable
	public Integer getTSecRefX() {
		return tSecRefX;
	}

	@Nullable
	public String getTitle() {
		return title;
	}

	public void setDescription(String value) {
		this.description = value;
	}

	public void setExtCont(HCIExternalContent value) {
		this.extCont = value;
	}

	public void setFSecRefX(Integer value) {
		this.fSecRefX = value;
	}

	public void setFareSetRefL(List<Integer> value) {
		this.fareSetRefL = value;
	}

	public void setIcoX(Integer value) {
		this.icoX = value;
	}

	public void setMsgL(List<HCIMessage> value) {
		this.msgL = value;
	}

	public void setPrice(TariffPrice2 value) {
		this.price = value;
	}

	public void setSubline(String value) {
		this.subline = value;
	}

	public void setTSecRefX(Integer value) {
		this.tSecRefX = value;
	}

	public void setTitle(String value) {
		this.title = value;
	}

}
