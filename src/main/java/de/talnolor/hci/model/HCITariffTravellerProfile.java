/*
 * Describes one traveller for a tariff request, mapped by Gson: age, profile type, reduction card,
 * ticket type and disabled type.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import haf.Versions;
import haf.DefaultValue;

public class HCITariffTravellerProfile {
	/**
	 * age and redtnCard start at 0, so a profile built in code or read without those keys reports
	 * 0, not null. Nothing in this class reads the DefaultValue marks.
	 */
	@Expose
	@DefaultValue("0")
	private Integer age = 0;
	@Expose
	private HCITariffTravellerProfileType type;
	/**
	 * This class does not read the Versions marks. ticketType and disabledType stay null unless
	 * set or present in the JSON.
	 */
	@Expose
	@Versions({
		"RMV.5",
		"RMV.6",
		"RMV.7",
		"RMV.8",
		"RMV.9"
	})
	private HCITariffTravellerTicketType ticketType;
	@Expose
	@DefaultValue("0")
	private Integer redtnCard = 0;
	@Expose
	@Versions("IR.1")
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
