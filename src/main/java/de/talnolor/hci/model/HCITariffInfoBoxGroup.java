/*
 * Groups tariff info boxes under an optional caption, with messages for the whole group, as a
 * plain Gson model with unchecked getters and setters.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCITariffInfoBoxGroup {
	/**
	 * Starts empty so callers can iterate without a null check, unless a setter or a JSON null
	 * replaces it.
	 */
	@Expose
	private List<HCITariffInfoBox> tariffInfoBoxL = new ArrayList<HCITariffInfoBox>();
	@Expose
	private String caption;
	@Expose
	private List<HCIMessage> msgL = new ArrayList<HCIMessage>();

	@Nullable
	public String getCaption() {
		return caption;
	}

	public List<HCIMessage> getMsgL() {
		return msgL;
	}

	public List<HCITariffInfoBox> getTariffInfoBoxL() {
		return tariffInfoBoxL;
	}

	public void setCaption(String value) {
		this.caption = value;
	}

	public void setMsgL(List<HCIMessage> value) {
		this.msgL = value;
	}

	public void setTariffInfoBoxL(List<HCITariffInfoBox> value) {
		this.tariffInfoBoxL = value;
	}

}
