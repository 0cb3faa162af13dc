/*
 * Points at tariff data through three integer fields plus a type from HCITariffRefType. fareSetX
 * and type are marked NonNull on their setters; fareX and ticketX are Nullable.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCITariffRef {
	@Expose
	private Integer fareX;
	@Expose
	private Integer ticketX;
	@Expose
	private Integer fareSetX;
	/**
	 * Read from JSON through the SerializedName codes on HCITariffRefType, so "FS" becomes FS.
	 */
	@Expose
	private HCITariffRefType type;

	public Integer getFareSetX() {
		return fareSetX;
	}

	@Nullable
	public Integer getFareX() {
		return fareX;
	}

	@Nullable
	public Integer getTicketX() {
		return ticketX;
	}

	public HCITariffRefType getType() {
		return type;
	}

	public void setFareSetX(@NonNull Integer value) {
		this.fareSetX = value;
	}

	public void setFareX(Integer value) {
		this.fareX = value;
	}

	public void setTicketX(Integer value) {
		this.ticketX = value;
	}

	public void setType(@NonNull HCITariffRefType value) {
		this.type = value;
	}

}
