/*
 * Lists the request codes FULL and MIN with their wire strings, converting string to constant
 * through fromValue and back through toString.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCITariffRequestType {

	@SerializedName("FULL")
	FULL("FULL"), @SerializedName("MIN")
	MIN("MIN");
	private final String value;
	private final static Map<String, HCITariffRequestType> constants = new HashMap<String, HCITariffRequestType>();

	static {
		for (HCITariffRequestType c: values()) {
			constants.put(c.value, c);
		}
	}

	private HCITariffRequestType(String value) {
		this.value = value;
	}

	/**
	 * Looks the string up in the map filled by the static block: "MIN" yields MIN, but "min", an
	 * unknown code or null throws IllegalArgumentException.
	 */
	public static HCITariffRequestType fromValue(String value) {
		HCITariffRequestType constant = constants.get(value);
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
