/*
 * Closed set of mode codes that travel as JSON strings, with each constant carrying its own wire
 * text. Gson maps the text to a constant through the @SerializedName annotations. fromValue does
 * the same lookup by hand through a static map that is filled once when the enum class is
 * initialised. toString gives the text back, so fromValue(x.toString()) returns x for every
 * constant.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIRTMode {

    @SerializedName("ATR_DIREKT_RTF")
    ATR_DIREKT_RTF("ATR_DIREKT_RTF"),

    @SerializedName("ATR_RTF_ZZ_VOLL")
    ATR_RTF_ZZ_VOLL("ATR_RTF_ZZ_VOLL"),

    @SerializedName("ATR_VOLL")
    ATR_VOLL("ATR_VOLL"),

    @SerializedName("ATR_VOLL_IMMER")
    ATR_VOLL_IMMER("ATR_VOLL_IMMER"),

    @SerializedName("ATR_VOLL_IMMER_OW")
    ATR_VOLL_IMMER_OW("ATR_VOLL_IMMER_OW"),

    @SerializedName("ATR_ZZ_VOLL_OW")
    ATR_ZZ_VOLL_OW("ATR_ZZ_VOLL_OW"),

    @SerializedName("DIREKT")
    DIREKT("DIREKT"),

    @SerializedName("DIREKT_RTF")
    DIREKT_RTF("DIREKT_RTF"),

    @SerializedName("FULL")
    FULL("FULL"),

    @SerializedName("HYBRID")
    HYBRID("HYBRID"),

    @SerializedName("INFOS")
    INFOS("INFOS"),

    @SerializedName("INFOS_FT")
    INFOS_FT("INFOS_FT"),

    @SerializedName("INFOS_NO_DLIMIT")
    INFOS_NO_DLIMIT("INFOS_NO_DLIMIT"),

    @SerializedName("INFOS_OHNE_RTF")
    INFOS_OHNE_RTF("INFOS_OHNE_RTF"),

    @SerializedName("INFOS_REF")
    INFOS_REF("INFOS_REF"),

    @SerializedName("NUR_RTF")
    NUR_RTF("NUR_RTF"),

    @SerializedName("OFF")
    OFF("OFF"),

    @SerializedName("OHNE_AKT_DEAKT")
    OHNE_AKT_DEAKT("OHNE_AKT_DEAKT"),

    @SerializedName("REALTIME")
    REALTIME("REALTIME"),

    @SerializedName("REF_IST")
    REF_IST("REF_IST"),

    @SerializedName("REF_VOLL")
    REF_VOLL("REF_VOLL"),

    @SerializedName("REF_VOLL_IMMER")
    REF_VOLL_IMMER("REF_VOLL_IMMER"),

    @SerializedName("REKONSTRUKTION")
    REKONSTRUKTION("REKONSTRUKTION"),

    @SerializedName("RTF_ZZ_DIREKT")
    RTF_ZZ_DIREKT("RTF_ZZ_DIREKT"),

    @SerializedName("SERVER_DEFAULT")
    SERVER_DEFAULT("SERVER_DEFAULT"),

    @SerializedName("TEIL")
    TEIL("TEIL"),

    @SerializedName("VOLL_IMMER")
    VOLL_IMMER("VOLL_IMMER"),

    @SerializedName("VOLL_OHNE_W")
    VOLL_OHNE_W("VOLL_OHNE_W"),

    @SerializedName("ZZ_DIREKT")
    ZZ_DIREKT("ZZ_DIREKT"),

    @SerializedName("ZZ_DIREKT_RTF")
    ZZ_DIREKT_RTF("ZZ_DIREKT_RTF"),

    @SerializedName("ZZ_VOLL")
    ZZ_VOLL("ZZ_VOLL"),

    @SerializedName("ZZ_VOLL_OHNE_W")
    ZZ_VOLL_OHNE_W("ZZ_VOLL_OHNE_W");
    /**
     * Keyed by the wire text. The static block below fills it once, and after that it is only
     * read.
     */
    private final static Map<String, HCIRTMode> CONSTANTS = new HashMap<String, HCIRTMode>();

    static {
        // Enum constants are initialised before later static members, so values() is already
        // complete here. Every key is distinct, so no entry overwrites another.
        for (HCIRTMode c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIRTMode(String value) {
        this.value = value;
    }

    public static HCIRTMode fromValue(String value) {
        // The lookup is exact and case-sensitive: "FULL" gives FULL, while "full", an unknown code
        // or null finds no entry and reaches the throw below with the given value as its message.
        HCIRTMode constant = CONSTANTS.get(value);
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
