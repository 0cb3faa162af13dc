/*
 * Enumerates the monitor flags that a subscribed journey can carry, and each constant holds the
 * string used on the wire. Gson maps JSON strings to constants through @SerializedName. fromValue
 * maps them in code through a map built once at class initialisation, and toString turns a
 * constant back into its string.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCISubscrMonitorFlags {

    @SerializedName("AF")
    AF("AF"),
    @SerializedName("ALLATTRF")
    ALLATTRF("ALLATTRF"),
    @SerializedName("ANSF")
    ANSF("ANSF"),
    @SerializedName("ARR")
    ARR("ARR"),
    @SerializedName("CF")
    CF("CF"),
    @SerializedName("DEP")
    DEP("DEP"),
    @SerializedName("DEP_NO_RT")
    DEP_NO_RT("DEP_NO_RT"),
    @SerializedName("DF")
    DF("DF"),
    @SerializedName("DV")
    DV("DV"),
    @SerializedName("FF")
    FF("FF"),
    @SerializedName("FTF")
    FTF("FTF"),
    @SerializedName("FTFP")
    FTFP("FTFP"),
    @SerializedName("FTFS")
    FTFS("FTFS"),
    @SerializedName("INCOMP")
    INCOMP("INCOMP"),
    @SerializedName("NDF")
    NDF("NDF"),
    @SerializedName("OF")
    OF("OF"),
    @SerializedName("PF")
    PF("PF"),
    @SerializedName("PLANF")
    PLANF("PLANF"),
    @SerializedName("REQATTRF")
    REQATTRF("REQATTRF"),
    @SerializedName("RF")
    RF("RF"),
    @SerializedName("SDF")
    SDF("SDF"),
    @SerializedName("TRF")
    TRF("TRF"),
    @SerializedName("WF")
    WF("WF");
    private final String value;
    /**
     * Keyed by value. The static block runs after all constants exist, so values() yields every
     * one of them.
     */
    private static Map<String, HCISubscrMonitorFlags> constants = new HashMap<String, HCISubscrMonitorFlags>();

    static {
        for (HCISubscrMonitorFlags c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCISubscrMonitorFlags(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    /**
     * Does an exact lookup, so "DEP_NO_RT" returns DEP_NO_RT. "dep_no_rt", an unknown code or null
     * throws IllegalArgumentException, with that value as its message.
     */
    public static HCISubscrMonitorFlags fromValue(String value) {
        HCISubscrMonitorFlags constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
