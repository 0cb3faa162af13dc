/*
 * Enumerates the tariff status codes NA, OFF, OK and RELOAD with their wire strings, and maps
 * strings back to constants.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCITariffStatusCode {

	@SerializedName("NA")
	NA("NA"), @SerializedName("OFF")
	OFF("OFF"), @SerializedName("OK")
	OK("OK"), @SerializedName("RELOAD")
	RELOAD("RELOAD");
	private final String value;
	private final static Map<String, HCITariffStatusCode> constants = new HashMap<String, HCITariffStatusCode>();

	static {
		for (HCITariffStatusCode c: values()) {
			constants.put(c.value, c);
		}
	}

	private HCITariffStatusCode(String value) {
		this.value = value;
	}

	/**
	 * Exact, case-sensitive lookup in the map: "RELOAD" gives RELOAD, while "reload" or null
	 * throws IllegalArgumentException carrying the given value.
	 */
	public static HCITariffStatusCode fromValue(String value) {
		HCITariffStatusCode constant = constants.get(value);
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
