package de.talnolor.hci.model;

import haf.Wire;

import java.util.HashMap;
import java.util.Map;

/**
 * The wire string equals the constant name, so fromValue(x) and valueOf(x) agree for every
 * constant here.
 */
public enum HCIReferencedJourneyType {

	@Wire("DEFAULT")
	DEFAULT("DEFAULT"),
	@Wire("DEFAULT_R")
	DEFAULT_R("DEFAULT_R"),
	@Wire("HAT_ENTLASTUNG")
	HAT_ENTLASTUNG("HAT_ENTLASTUNG"),
	@Wire("HAT_ERSATZFAHRT")
	HAT_ERSATZFAHRT("HAT_ERSATZFAHRT"),
	@Wire("HAT_FORTFUEHRUNG")
	HAT_FORTFUEHRUNG("HAT_FORTFUEHRUNG"),
	@Wire("HAT_FORTFUEHRUNG_DURCH_ZUSAMMENFUEHRUNG")
	HAT_FORTFUEHRUNG_DURCH_ZUSAMMENFUEHRUNG("HAT_FORTFUEHRUNG_DURCH_ZUSAMMENFUEHRUNG"),
	@Wire("HAT_FORTFUEHRUNG_VON_TRENNUNG")
	HAT_FORTFUEHRUNG_VON_TRENNUNG("HAT_FORTFUEHRUNG_VON_TRENNUNG"),
	@Wire("HAT_TRENNUNG")
	HAT_TRENNUNG("HAT_TRENNUNG"),
	@Wire("HAT_VERSTAERKERFAHRT")
	HAT_VERSTAERKERFAHRT("HAT_VERSTAERKERFAHRT"),
	@Wire("HAT_ZUSAMMENFUEHRUNG")
	HAT_ZUSAMMENFUEHRUNG("HAT_ZUSAMMENFUEHRUNG"),
	@Wire("IST_ENTLASTUNG")
	IST_ENTLASTUNG("IST_ENTLASTUNG"),
	@Wire("IST_ERSATZFAHRT")
	IST_ERSATZFAHRT("IST_ERSATZFAHRT"),
	@Wire("IST_FORTFUEHRUNG")
	IST_FORTFUEHRUNG("IST_FORTFUEHRUNG"),
	@Wire("IST_FORTFUEHRUNG_DURCH_ZUSAMMENFUEHRUNG")
	IST_FORTFUEHRUNG_DURCH_ZUSAMMENFUEHRUNG("IST_FORTFUEHRUNG_DURCH_ZUSAMMENFUEHRUNG"),
	@Wire("IST_FORTFUEHRUNG_VON_TRENNUNG")
	IST_FORTFUEHRUNG_VON_TRENNUNG("IST_FORTFUEHRUNG_VON_TRENNUNG"),
	@Wire("IST_TRENNUNG")
	IST_TRENNUNG("IST_TRENNUNG"),
	@Wire("IST_VERSTAERKERFAHRT")
	IST_VERSTAERKERFAHRT("IST_VERSTAERKERFAHRT"),
	@Wire("IST_ZUSAMMENFUEHRUNG")
	IST_ZUSAMMENFUEHRUNG("IST_ZUSAMMENFUEHRUNG"),
	/**
	 * UNDEF is an ordinary constant, not a fallback: fromValue still throws for strings outside
	 * this list.
	 */
	@Wire("UNDEF")
	UNDEF("UNDEF");
	private final String value;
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
	 * Lookup is exact and case-sensitive; a null or unknown string throws
	 * IllegalArgumentException.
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
