/*
 * Defines three search-on-trip codes, JC, JI and RC, each serialized by Gson under its own name
 * and resolvable from that string through a map filled at class load.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCISearchOnTripMode {

	@SerializedName("JC")
	JC("JC"),

	@SerializedName("JI")
	JI("JI"),

	@SerializedName("RC")
	RC("RC");
	private static Map<String, HCISearchOnTripMode> constants = new HashMap<>();


	static {
		for (HCISearchOnTripMode c : HCISearchOnTripMode.values()) {
			HCISearchOnTripMode.constants.put(c.value, c);
		}
	}

	private final String value;

	HCISearchOnTripMode(String v) {
		value = v;
	}

	/**
	 * Unknown, differently cased or null codes throw an IllegalArgumentException, so
	 * fromValue("JI") returns JI but fromValue("ji") throws.
	 */
	public static HCISearchOnTripMode fromValue(String value) {
		final HCISearchOnTripMode constant = HCISearchOnTripMode.constants.get(value);
		if (constant == null) {
			throw new IllegalArgumentException(value);
		} else {
			return constant;
		}
	}

	public String toString() {
		return value;
	}

}
