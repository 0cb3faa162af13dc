/*
 * Enumerates the tariff reference codes F, FS and T, each carrying its wire string, with a lookup
 * back from that string.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCITariffRefType {

	@SerializedName("F")
	F("F"), @SerializedName("FS")
	FS("FS"), @SerializedName("T")
	T("T");
	private final String value;
	private final static Map<String, HCITariffRefType> constants = new HashMap<String, HCITariffRefType>();

	static {
		// Runs during class initialization after the constants and the empty map exist, so
		// fromValue can find every code.
		for (HCITariffRefType c: values()) {
			constants.put(c.value, c);
		}
	}

	private HCITariffRefType(String value) {
		this.value = value;
	}

	/**
	 * Exact, case-sensitive lookup: fromValue("FS") returns FS, while "fs", an unknown code or
	 * null throws IllegalArgumentException.
	 */
	public static HCITariffRefType fromValue(String value) {
		HCITariffRefType constant = constants.get(value);
		if (constant == null) {
			throw new IllegalArgumentException(value);
		} else {
			return constant;
		}
	}

	@Override
	public String toString() {
		return this.value;
	}

}
