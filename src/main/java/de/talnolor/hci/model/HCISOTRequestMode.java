/*
 * Maps a fixed set of request-mode strings to enum constants in both directions. Gson uses each
 * @SerializedName, while fromValue and toString use the same string held in value, which for every
 * constant equals its own name.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCISOTRequestMode {

	@SerializedName("FROM_RECONSTRUCTION_VIA_EXTERNAL_DATA")
	FROM_RECONSTRUCTION_VIA_EXTERNAL_DATA("FROM_RECONSTRUCTION_VIA_EXTERNAL_DATA"),

	@SerializedName("FROM_RECONSTRUCTION_VIA_JOURNEYHANDLE")
	FROM_RECONSTRUCTION_VIA_JOURNEYHANDLE("FROM_RECONSTRUCTION_VIA_JOURNEYHANDLE"),

	@SerializedName("FROM_RECONSTRUCTION_VIA_SPOOL")
	FROM_RECONSTRUCTION_VIA_SPOOL("FROM_RECONSTRUCTION_VIA_SPOOL"),

	@SerializedName("FROM_SOTCONTEXT")
	FROM_SOTCONTEXT("FROM_SOTCONTEXT"),

	@SerializedName("NONE")
	NONE("NONE"),

	@SerializedName("STOP_TO_STOP")
	STOP_TO_STOP("STOP_TO_STOP"),

	@SerializedName("UNKNOWN")
	UNKNOWN("UNKNOWN");
	private static Map<String, HCISOTRequestMode> constants = new HashMap<>();


	static {
		// The static block fills the lookup map once at class load. The map is declared after the
		// constants, so it already exists when this loop runs over values().
		for (HCISOTRequestMode c : HCISOTRequestMode.values()) {
			HCISOTRequestMode.constants.put(c.value, c);
		}
	}

	private final String value;

	HCISOTRequestMode(String v) {
		value = v;
	}

	/**
	 * Lookup is exact and case-sensitive: fromValue("STOP_TO_STOP") returns STOP_TO_STOP, while
	 * "stop_to_stop" or null finds no entry and throws an IllegalArgumentException carrying the
	 * given string.
	 */
	public static HCISOTRequestMode fromValue(String value) {
		final HCISOTRequestMode constant = HCISOTRequestMode.constants.get(value);
		if (constant == null) {
			throw new IllegalArgumentException(value);
		} else {
			return constant;
		}
	}

	/**
	 * Returns the wire string, so toString and fromValue round-trip for every constant.
	 */
	public String toString() {
		return value;
	}

}
