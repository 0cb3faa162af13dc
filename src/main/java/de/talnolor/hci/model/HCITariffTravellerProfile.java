package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.gb0;
import haf.ib0;
import haf.sz;

/**
 * age and redtnCard default to 0, so their getters return 0 rather than null before any setter
 * runs.
 */
public class HCITariffTravellerProfile {
	@gb0
	@sz("0")
	private Integer age = 0;
	@gb0
	private HCITariffTravellerProfileType type;
	@gb0
	@ib0({
		"RMV.5",
		"RMV.6",
		"RMV.7",
		"RMV.8",
		"RMV.9"
	})
	private HCITariffTravellerTicketType ticketType;
	@gb0
	@sz("0")
	private Integer redtnCard = 0;
	@gb0
	@ib0("IR.1")
	private HCITariffTravellerProfileDisabledType disabledType;

	public Integer getAge() {
		return age;
	}

	@Nullable
	public HCITariffTravellerProfileDisabledType getDisabledType() {
		return disabledType;
	}

	public Integer getRedtnCard() {
		return redtnCard;
	}

	@Nullable
	public HCITariffTravellerTicketType getTicketType() {
		return ticketType;
	}

	@Nullable
	public HCITariffTravellerProfileType getType() {
		return type;
	}

	/**
	 * Passing null here overrides the 0 default, and getAge then returns null.
	 */
	public void setAge(Integer value) {
		this.age = value;
	}

	public void setDisabledType(HCITariffTravellerProfileDisabledType value) {
		this.disabledType = value;
	}

	public void setRedtnCard(Integer value) {
		this.redtnCard = value;
	}

	public void setTicketType(HCITariffTravellerTicketType value) {
		this.ticketType = value;
	}

	public void setType(HCITariffTravellerProfileType value) {
		this.type = value;
	}

}
