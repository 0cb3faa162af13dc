/*
 * Lists the five one-letter codes; Gson maps each constant by its @SerializedName string, and
 * fromValue maps a raw string back through a table built once at class load.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIReconstructionState {

	@SerializedName("C")
	C("C"),
	@SerializedName("N")
	N("N"),
	@SerializedName("O")
	O("O"),
	@SerializedName("P")
	P("P"),
	@SerializedName("U")
	U("U");
	private final String value;
	private static Map<String, HCIReconstructionState> constants;

	static {
		constants = new HashMap<String, HCIReconstructionState>();
		for (HCIReconstructionState c : values()) {
			constants.put(c.value, c);
		}
	}

	private HCIReconstructionState(String value) {
		this.value = value;
	}

	/**
	 * Exact, case-sensitive lookup: any unlisted string, null included, throws
	 * IllegalArgumentException carrying the input.
	 */
	public static HCIReconstructionState fromValue(String value) {
		HCIReconstructionState constant = constants.get(value);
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
