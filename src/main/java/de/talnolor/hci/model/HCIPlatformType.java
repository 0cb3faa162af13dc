/*
 * Enumerates the platform type codes that Gson maps through @SerializedName. The static map,
 * filled once from values(), turns a code back into its constant in fromValue, and toString
 * returns the code.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIPlatformType {

    @SerializedName("CI")
    CI("CI"),
    @SerializedName("CO")
    CO("CO"),
    @SerializedName("FL")
    FL("FL"),
    @SerializedName("GA")
    GA("GA"),
    @SerializedName("H")
    H("H"),
    @SerializedName("PI")
    PI("PI"),
    @SerializedName("PL")
    PL("PL"),
    @SerializedName("SL")
    SL("SL"),
    @SerializedName("ST")
    ST("ST"),
    @SerializedName("U")
    U("U"),
    @SerializedName("X")
    X("X");
    private final static Map<String, HCIPlatformType> constants = new HashMap<>();

    static {
        for (HCIPlatformType type : HCIPlatformType.values()) {
            constants.put(type.value, type);
        }
    }

    private final String value;

    HCIPlatformType(String value) {
        this.value = value;
    }

    /**
     * Here each code equals its constant name, so fromValue("PL") and valueOf("PL") both give PL.
     * An unknown or lowercase code such as "pl" throws IllegalArgumentException carrying that
     * code.
     */
    public static HCIPlatformType fromValue(String value) {
        HCIPlatformType constant = constants.get(value);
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
