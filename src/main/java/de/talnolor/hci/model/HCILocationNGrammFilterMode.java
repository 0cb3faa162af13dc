/*
 * Enumerates twenty-four filter-mode codes whose JSON strings equal their constant names, grouped
 * under the prefixes DIST, EXCL, SLCT and ONLY. Gson reads and writes them through
 * @SerializedName. fromValue looks strings up in a map filled once from values(), and toString
 * gives the code back, so passing toString's result to fromValue returns the same constant.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCILocationNGrammFilterMode {

    /**
     * The DIST, EXCL and SLCT groups share the suffixes ATTR, INFO, PERI, PERI_REQ, RNG, STNR and
     * STNR_PREF; EXCL adds META and SLCT adds PROD, and META also appears in ONLY_META.
     */
    @SerializedName("DIST_ATTR")
    DIST_ATTR("DIST_ATTR"),

    @SerializedName("DIST_INFO")
    DIST_INFO("DIST_INFO"),

    @SerializedName("DIST_PERI")
    DIST_PERI("DIST_PERI"),

    @SerializedName("DIST_PERI_REQ")
    DIST_PERI_REQ("DIST_PERI_REQ"),

    @SerializedName("DIST_RNG")
    DIST_RNG("DIST_RNG"),

    @SerializedName("DIST_STNR")
    DIST_STNR("DIST_STNR"),

    @SerializedName("DIST_STNR_PREF")
    DIST_STNR_PREF("DIST_STNR_PREF"),

    @SerializedName("EXCL_ATTR")
    EXCL_ATTR("EXCL_ATTR"),

    @SerializedName("EXCL_INFO")
    EXCL_INFO("EXCL_INFO"),

    @SerializedName("EXCL_META")
    EXCL_META("EXCL_META"),

    @SerializedName("EXCL_PERI")
    EXCL_PERI("EXCL_PERI"),

    @SerializedName("EXCL_PERI_REQ")
    EXCL_PERI_REQ("EXCL_PERI_REQ"),

    @SerializedName("EXCL_RNG")
    EXCL_RNG("EXCL_RNG"),

    @SerializedName("EXCL_STNR")
    EXCL_STNR("EXCL_STNR"),

    @SerializedName("EXCL_STNR_PREF")
    EXCL_STNR_PREF("EXCL_STNR_PREF"),

    @SerializedName("ONLY_META")
    ONLY_META("ONLY_META"),

    @SerializedName("SLCT_ATTR")
    SLCT_ATTR("SLCT_ATTR"),

    @SerializedName("SLCT_INFO")
    SLCT_INFO("SLCT_INFO"),

    @SerializedName("SLCT_PERI")
    SLCT_PERI("SLCT_PERI"),

    @SerializedName("SLCT_PERI_REQ")
    SLCT_PERI_REQ("SLCT_PERI_REQ"),

    @SerializedName("SLCT_PROD")
    SLCT_PROD("SLCT_PROD"),

    @SerializedName("SLCT_RNG")
    SLCT_RNG("SLCT_RNG"),

    @SerializedName("SLCT_STNR")
    SLCT_STNR("SLCT_STNR"),

    @SerializedName("SLCT_STNR_PREF")
    SLCT_STNR_PREF("SLCT_STNR_PREF");
    /**
     * Keyed by the exact string, so lookups are case-sensitive: "dist_rng" is not found.
     */
    private final static Map<String, HCILocationNGrammFilterMode> CONSTANTS = new HashMap<>();

    static {
        for (HCILocationNGrammFilterMode c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCILocationNGrammFilterMode(String value) {
        this.value = value;
    }

    /**
     * Throws IllegalArgumentException with the rejected string as its message when no constant
     * matches, null included.
     */
    public static HCILocationNGrammFilterMode fromValue(String value) {
        HCILocationNGrammFilterMode constant = CONSTANTS.get(value);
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
