/*
 * Lists nineteen constants whose value strings equal their names, so the @SerializedName mapping,
 * fromValue and toString all use the same text. Sixteen come in HAT_ and IST_ pairs sharing a
 * suffix, and the other three are DEFAULT, DEFAULT_R and UNDEF.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIReferencedJourneyType {

	@SerializedName("DEFAULT")
	DEFAULT("DEFAULT"),
	@SerializedName("DEFAULT_R")
	DEFAULT_R("DEFAULT_R"),
	@SerializedName("HAT_ENTLASTUNG")
	HAT_ENTLASTUNG("HAT_ENTLASTUNG"),
	@SerializedName("HAT_ERSATZFAHRT")
	HAT_ERSATZFAHRT("HAT_ERSATZFAHRT"),
	@SerializedName("HAT_FORTFUEHRUNG")
	HAT_FORTFUEHRUNG("HAT_FORTFUEHRUNG"),
	@SerializedName("HAT_FORTFUEHRUNG_DURCH_ZUSAMMENFUEHRUNG")
	HAT_FORTFUEHRUNG_DURCH_ZUSAMMENFUEHRUNG("HAT_FORTFUEHRUNG_DURCH_ZUSAMMENFUEHRUNG"),
	@SerializedName("HAT_FORTFUEHRUNG_VON_TRENNUNG")
	HAT_FORTFUEHRUNG_VON_TRENNUNG("HAT_FORTFUEHRUNG_VON_TRENNUNG"),
	@SerializedName("HAT_TRENNUNG")
	HAT_TRENNUNG("HAT_TRENNUNG"),
	@SerializedName("HAT_VERSTAERKERFAHRT")
	HAT_VERSTAERKERFAHRT("HAT_VERSTAERKERFAHRT"),
	@SerializedName("HAT_ZUSAMMENFUEHRUNG")
	HAT_ZUSAMMENFUEHRUNG("HAT_ZUSAMMENFUEHRUNG"),
	@SerializedName("IST_ENTLASTUNG")
	IST_ENTLASTUNG("IST_ENTLASTUNG"),
	@SerializedName("IST_ERSATZFAHRT")
	IST_ERSATZFAHRT("IST_ERSATZFAHRT"),
	@SerializedName("IST_FORTFUEHRUNG")
	IST_FORTFUEHRUNG("IST_FORTFUEHRUNG"),
	@SerializedName("IST_FORTFUEHRUNG_DURCH_ZUSAMMENFUEHRUNG")
	IST_FORTFUEHRUNG_DURCH_ZUSAMMENFUEHRUNG("IST_FORTFUEHRUNG_DURCH_ZUSAMMENFUEHRUNG"),
	@SerializedName("IST_FORTFUEHRUNG_VON_TRENNUNG")
	IST_FORTFUEHRUNG_VON_TRENNUNG("IST_FORTFUEHRUNG_VON_TRENNUNG"),
	@SerializedName("IST_TRENNUNG")
	IST_TRENNUNG("IST_TRENNUNG"),
	@SerializedName("IST_VERSTAERKERFAHRT")
	IST_VERSTAERKERFAHRT("IST_VERSTAERKERFAHRT"),
	@SerializedName("IST_ZUSAMMENFUEHRUNG")
	IST_ZUSAMMENFUEHRUNG("IST_ZUSAMMENFUEHRUNG"),
	/**
	 * UNDEF is an ordinary constant, not a fallback: strings outside this list still make
	 * fromValue throw instead of returning it.
	 */
	@SerializedName("UNDEF")
	UNDEF("UNDEF");
	private final String value;
	/**
	 * Filled once in the static block below; enum constants are created before that block runs, so
	 * values() already holds all nineteen.
	 */
	private static Map<String, HCIReferencedJourneyType> constants;

	static {
		constants = new HashMap<String, HCIReferencedJourneyType>();
		for (HCIReferencedJourneyType c : values()) {
			constants.put(c.value, c);
		}
	}

	private HCIReferencedJourneyType(String value) {
		this.value = value;
	}

	/**
	 * Example: fromValue("IST_TRENNUNG") returns IST_TRENNUNG, while "ist_trennung" throws
	 * IllegalArgumentException because the map lookup is exact.
	 */
	public static HCIReferencedJourneyType fromValue(String value) {
		HCIReferencedJourneyType constant = constants.get(value);
		if (constant == null) {
			throw new IllegalArgumentException(value);
		} else {
			return constant;
		}
	}

	public String toString() {
		return this.value;
	}
}
