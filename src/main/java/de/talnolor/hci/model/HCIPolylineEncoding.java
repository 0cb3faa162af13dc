/*
 * Maps the three polyline encoding codes to constants for Gson through @SerializedName, and back
 * again through the static map that fromValue reads. toString returns the code itself.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIPolylineEncoding {

    @SerializedName("DLT")
    DLT("DLT"),
    @SerializedName("GPA")
    GPA("GPA"),
    @SerializedName("N")
    N("N");
    private final static Map<String, HCIPolylineEncoding> constants = new HashMap<>();

    static {
        for (HCIPolylineEncoding type : HCIPolylineEncoding.values()) {
            constants.put(type.value, type);
        }
    }

    private final String value;

    HCIPolylineEncoding(String value) {
        this.value = value;
    }

    /**
     * Only exact codes match: fromValue("GPA") gives GPA, and any other string, null included,
     * throws IllegalArgumentException.
     */
    public static HCIPolylineEncoding fromValue(String value) {
        HCIPolylineEncoding constant = constants.get(value);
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
