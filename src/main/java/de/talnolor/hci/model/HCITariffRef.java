package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import haf.gb0;

/**
 * fareSetX and type carry non-null markers on their setters, while fareX and ticketX may stay
 * null.
 */
public class HCITariffRef {
	@gb0
	private Integer fareX;
	@gb0
	private Integer ticketX;
	@gb0
	private Integer fareSetX;
	@gb0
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

	/**
	 * Taking an Integer rather than an int keeps the field nullable even though the marker asks
	 * for a value.
	 */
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
