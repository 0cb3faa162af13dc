/*
 * Carries the result of a tariff request as Gson maps it: a status code and text, a total price,
 * fare sets, variants, info box groups, messages, booking data and several external content
 * blocks. It also holds plain strings such as addData, clickout, reloadProfile and trfCtxRecon.
 * Every getter may return null except the list getters, whose lists start empty; setters store
 * values unchecked.
 */
package de.talnolor.hci.model;

import talnolor.HciTariffVariant;
import talnolor.TariffPrice2;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCITariffResult {
	@Expose
	private String addData;
	@Expose
	private String clickout;
	@Expose
	private String reloadProfile;
	/**
	 * Like the other lists here, this starts empty, so a reply without the key gives an empty
	 * list. A JSON null, or null passed to the setter, replaces it with null.
	 */
	@Expose
	private List<HCITariffInfoBoxGroup> tariffInfoBoxGroupL = new ArrayList<HCITariffInfoBoxGroup>();
	/**
	 * Mapped through the SerializedName codes of HCITariffStatusCode. It stays null when the JSON
	 * has no statusCode, and a switch on a null enum throws NullPointerException, so check it
	 * first.
	 */
	@Expose
	private HCITariffStatusCode statusCode;
	@Expose
	private String trfCtxRecon;
	@Expose
	private TariffPrice2 totalPrice;
	/**
	 * Five external content fields exist side by side; each is read and written on its own, and
	 * none falls back to another.
	 */
	@Expose
	private HCIExternalContent extContSticky;
	@Expose
	private HCIExternalContent extContActionBar;
	@Expose
	private List<HciTariffVariant> variantL = new ArrayList<HciTariffVariant>();
	@Expose
	private List<HCIMessage> msgL = new ArrayList<HCIMessage>();
	/**
	 * statusText is kept apart from statusCode, so setting one does not change the other.
	 */
	@Expose
	private String statusText;
	@Expose
	private HCIBookingResult bkgData;
	@Expose
	private HCIExternalContent extContOverview;
	@Expose
	private HCIExternalContent extContConSum;
	@Expose
	private List<HCITariffFareSet> fareSetL = new ArrayList<HCITariffFareSet>();
	@Expose
	private HCIExternalContent extCont;

	@Nullable
	public String getAddData() {
		return addData;
	}

	@Nullable
	public HCIBookingResult getBkgData() {
		return bkgData;
	}

	@Nullable
	public String getClickout() {
		return clickout;
	}

	@Nullable
	public HCIExternalContent getExtCont() {
		return extCont;
	}

	@Nullable
	public HCIExternalContent getExtContActionBar() {
		return extContActionBar;
	}

	@Nullable
	public HCIExternalContent getExtContConSum() {
		return extContConSum;
	}

	@Nullable
	public HCIExternalContent getExtContOverview() {
		return extContOverview;
	}

	@Nullable
	public HCIExternalContent getExtContSticky() {
		return extContSticky;
	}

	public List<HCITariffFareSet> getFareSetL() {
		return fareSetL;
	}

	public List<HCIMessage> getMsgL() {
		return msgL;
	}

	@Nullable
	public String getReloadProfile() {
		return reloadProfile;
	}

	@Nullable
	public HCITariffStatusCode getStatusCode() {
		return statusCode;
	}

	@Nullable
	public String getStatusText() {
		return statusText;
	}

	public List<HCITariffInfoBoxGroup> getTariffInfoBoxGroupL() {
		return tariffInfoBoxGroupL;
	}

	@Nullable
	public TariffPrice2 getTotalPrice() {
		return totalPrice;
	}

	@Nullable
	public String getTrfCtxRecon() {
		return trfCtxRecon;
	}

	/**
	 * Returns the live list held by this result, so adding to it or clearing it changes what later
	 * calls see.
	 */
	public List<HciTariffVariant> getVariantL() {
		return variantL;
	}

	public void setAddData(String value) {
		this.addData = value;
	}

	public void setBkgData(HCIBookingResult value) {
		this.bkgData = value;
	}

	public void setClickout(String value) {
		this.clickout = value;
	}

	public void setExtCont(HCIExternalContent value) {
		this.extCont = value;
	}

	public void setExtContActionBar(HCIExternalContent value) {
		this.extContActionBar = value;
	}

	public void setExtContConSum(HCIExternalContent value) {
		this.extContConSum = value;
	}

	public void setExtContOverview(HCIExternalContent value) {
		this.extContOverview = value;
	}

	public void setExtContSticky(HCIExternalContent value) {
		this.extContSticky = value;
	}

	public void setFareSetL(List<HCITariffFareSet> value) {
		this.fareSetL = value;
	}

	public void setMsgL(List<HCIMessage> value) {
		this.msgL = value;
	}

	public void setReloadProfile(String value) {
		this.reloadProfile = value;
	}

	public void setStatusCode(HCITariffStatusCode value) {
		this.statusCode = value;
	}

	public void setStatusText(String value) {
		this.statusText = value;
	}

	public void setTariffInfoBoxGroupL(List<HCITariffInfoBoxGroup> value) {
		this.tariffInfoBoxGroupL = value;
	}

	public void setTotalPrice(TariffPrice2 value) {
		this.totalPrice = value;
	}

	public void setTrfCtxRecon(String value) {
		this.trfCtxRecon = value;
	}

	public void setVariantL(List<HciTariffVariant> value) {
		this.variantL = value;
	}

}
