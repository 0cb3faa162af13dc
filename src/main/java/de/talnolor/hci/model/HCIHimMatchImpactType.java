/*
 * Ties each of the three impact types to the identical string used on the wire: Gson uses
 * @SerializedName, fromValue resolves strings through a table filled once at class load, and
 * toString gives the string back.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIHimMatchImpactType {

    @SerializedName("AFFECTED_SECTION")
    AFFECTED_SECTION("AFFECTED_SECTION"),

    @SerializedName("END_OF_ROUTE")
    END_OF_ROUTE("END_OF_ROUTE"),

    @SerializedName("NONE")
    NONE("NONE");
    private final String value;
    private static Map<String, HCIHimMatchImpactType> constants = new HashMap<String, HCIHimMatchImpactType>();

    static {
        // Filling from values() registers every constant, so a constant added later is found by
        // fromValue without extra code.
        for (HCIHimMatchImpactType c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIHimMatchImpactType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    public static HCIHimMatchImpactType fromValue(String value) {
        HCIHimMatchImpactType constant = constants.get(value);
        if (constant == null) {
            // Unmatched input such as "none" throws here rather than falling back to NONE.
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
