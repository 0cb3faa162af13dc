/*
 * Maps seven GIS type codes to constants. The static block builds a code-to-constant map once,
 * fromValue reads it, and toString and Gson's SerializedName both use the same code string.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIGisType {

    @SerializedName("B")
    B("B"),
    @SerializedName("F")
    F("F"),
    @SerializedName("K")
    K("K"),
    @SerializedName("P")
    P("P"),
    @SerializedName("T")
    T("T"),
    @SerializedName("TE")
    TE("TE"),
    @SerializedName("U")
    U("U");
    private final static Map<String, HCIGisType> constants = new HashMap<String, HCIGisType>();

    static {
        for (HCIGisType c: values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCIGisType(String value) {
        this.value = value;
    }

    /**
     * Returns the constant whose code matches exactly, so matching is case-sensitive. Any miss,
     * including null, throws IllegalArgumentException.
     */
    public static HCIGisType fromValue(String value) {
        HCIGisType constant = constants.get(value);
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
