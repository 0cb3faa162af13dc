/*
 * Enum of version strings from "1.00" to "1.45" plus "1.77", each mapped by Gson to its dotted
 * string. Constant names swap the dot for an underscore and add a leading underscore because a
 * Java identifier cannot start with a digit or contain a dot, so name() gives "_1_45" while
 * toString and Gson give "1.45". fromValue is the reverse of toString.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIVersion {
    /**
     * Each SerializedName must equal the constructor string; if they differed, Gson and fromValue
     * would disagree on which text means this constant.
     */
    @SerializedName(value = "1.00")
    _1_00("1.00"),
    @SerializedName(value = "1.01")
    _1_01("1.01"),
    @SerializedName(value = "1.02")
    _1_02("1.02"),
    @SerializedName(value = "1.03")
    _1_03("1.03"),
    @SerializedName(value = "1.04")
    _1_04("1.04"),
    @SerializedName(value = "1.05")
    _1_05("1.05"),
    @SerializedName(value = "1.06")
    _1_06("1.06"),
    @SerializedName(value = "1.07")
    _1_07("1.07"),
    @SerializedName(value = "1.08")
    _1_08("1.08"),
    @SerializedName(value = "1.09")
    _1_09("1.09"),
    @SerializedName(value = "1.10")
    _1_10("1.10"),
    @SerializedName(value = "1.11")
    _1_11("1.11"),
    @SerializedName(value = "1.12")
    _1_12("1.12"),
    @SerializedName(value = "1.13")
    _1_13("1.13"),
    @SerializedName(value = "1.14")
    _1_14("1.14"),
    @SerializedName(value = "1.15")
    _1_15("1.15"),
    @SerializedName(value = "1.16")
    _1_16("1.16"),
    @SerializedName(value = "1.17")
    _1_17("1.17"),
    @SerializedName(value = "1.18")
    _1_18("1.18"),
    @SerializedName(value = "1.19")
    _1_19("1.19"),
    @SerializedName(value = "1.20")
    _1_20("1.20"),
    @SerializedName(value = "1.21")
    _1_21("1.21"),
    @SerializedName(value = "1.22")
    _1_22("1.22"),
    @SerializedName(value = "1.23")
    _1_23("1.23"),
    @SerializedName(value = "1.24")
    _1_24("1.24"),
    @SerializedName(value = "1.25")
    _1_25("1.25"),
    @SerializedName(value = "1.26")
    _1_26("1.26"),
    @SerializedName(value = "1.27")
    _1_27("1.27"),
    @SerializedName(value = "1.28")
    _1_28("1.28"),
    @SerializedName(value = "1.29")
    _1_29("1.29"),
    @SerializedName(value = "1.30")
    _1_30("1.30"),
    @SerializedName(value = "1.31")
    _1_31("1.31"),
    @SerializedName(value = "1.32")
    _1_32("1.32"),
    @SerializedName(value = "1.33")
    _1_33("1.33"),
    @SerializedName(value = "1.34")
    _1_34("1.34"),
    @SerializedName(value = "1.35")
    _1_35("1.35"),
    @SerializedName(value = "1.36")
    _1_36("1.36"),
    @SerializedName(value = "1.37")
    _1_37("1.37"),
    @SerializedName(value = "1.38")
    _1_38("1.38"),
    @SerializedName(value = "1.39")
    _1_39("1.39"),
    @SerializedName(value = "1.40")
    _1_40("1.40"),
    @SerializedName(value = "1.41")
    _1_41("1.41"),
    @SerializedName(value = "1.42")
    _1_42("1.42"),
    @SerializedName(value = "1.43")
    _1_43("1.43"),
    @SerializedName(value = "1.44")
    _1_44("1.44"),
    @SerializedName(value = "1.45")
    _1_45("1.45"),
    /**
     * The list jumps from 1.45 to 1.77, so there are 47 constants; a string such as "1.50" has no
     * constant and fails in fromValue.
     */
    @SerializedName(value = "1.77")
    _1_77("1.77");

    private final String value;
    private static Map<String, HCIVersion> constants;

    static {
        // Built once at class load after all 47 constants exist; the enum constructor cannot add
        // to the map because static fields are still unset while constants are created.
        constants = new HashMap<>();
        for (HCIVersion item : values()) {
            constants.put(item.value, item);
        }
    }

    HCIVersion(String value) {
        this.value = value;
    }

    /**
     * Lookup uses the dotted string, for example "1.45" gives _1_45; "1.4", "1.46" or null throw
     * IllegalArgumentException. Declaration order runs 1.00 to 1.77, so ordinal comparison follows
     * version order.
     */
    public static HCIVersion fromValue(String value) {
        HCIVersion result = constants.get(value);
        if (result == null) {
            throw new IllegalArgumentException(value);
        }
        return result;
    }

    @Override
    public String toString() {
        // Returns the dotted form, so string concatenation and logging show "1.07" rather than the
        // constant name "_1_07".
        return value;
    }

}
