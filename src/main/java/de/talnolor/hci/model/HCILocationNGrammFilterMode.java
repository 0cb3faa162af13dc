package de.talnolor.hci.model;

import haf.WireName;

import java.util.HashMap;
import java.util.Map;

public enum HCILocationNGrammFilterMode {

    @WireName("DIST_ATTR")
    DIST_ATTR("DIST_ATTR"),

    @WireName("DIST_INFO")
    DIST_INFO("DIST_INFO"),

    @WireName("DIST_PERI")
    DIST_PERI("DIST_PERI"),

    @WireName("DIST_PERI_REQ")
    DIST_PERI_REQ("DIST_PERI_REQ"),

    @WireName("DIST_RNG")
    DIST_RNG("DIST_RNG"),

    @WireName("DIST_STNR")
    DIST_STNR("DIST_STNR"),

    @WireName("DIST_STNR_PREF")
    DIST_STNR_PREF("DIST_STNR_PREF"),

    @WireName("EXCL_ATTR")
    EXCL_ATTR("EXCL_ATTR"),

    @WireName("EXCL_INFO")
    EXCL_INFO("EXCL_INFO"),

    @WireName("EXCL_META")
    EXCL_META("EXCL_META"),

    @WireName("EXCL_PERI")
    EXCL_PERI("EXCL_PERI"),

    @WireName("EXCL_PERI_REQ")
    EXCL_PERI_REQ("EXCL_PERI_REQ"),

    @WireName("EXCL_RNG")
    EXCL_RNG("EXCL_RNG"),

    @WireName("EXCL_STNR")
    EXCL_STNR("EXCL_STNR"),

    @WireName("EXCL_STNR_PREF")
    EXCL_STNR_PREF("EXCL_STNR_PREF"),

    @WireName("ONLY_META")
    ONLY_META("ONLY_META"),

    @WireName("SLCT_ATTR")
    SLCT_ATTR("SLCT_ATTR"),

    @WireName("SLCT_INFO")
    SLCT_INFO("SLCT_INFO"),

    @WireName("SLCT_PERI")
    SLCT_PERI("SLCT_PERI"),

    @WireName("SLCT_PERI_REQ")
    SLCT_PERI_REQ("SLCT_PERI_REQ"),

    @WireName("SLCT_PROD")
    SLCT_PROD("SLCT_PROD"),

    @WireName("SLCT_RNG")
    SLCT_RNG("SLCT_RNG"),

    @WireName("SLCT_STNR")
    SLCT_STNR("SLCT_STNR"),

    @WireName("SLCT_STNR_PREF")
    SLCT_STNR_PREF("SLCT_STNR_PREF");
    /**
     * Maps each wire string to its constant; adding a constant needs no change here because the
     * static block iterates values().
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
     * Lookup is exact and case sensitive, so "dist_attr" throws IllegalArgumentException like any
     * other unknown value.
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
