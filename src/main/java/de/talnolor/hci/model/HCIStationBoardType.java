/*
 * Enumerates the eight station-board type codes, four beginning with ARR and four with DEP, each
 * constant carrying its own code as its value. Gson maps the codes through @SerializedName, and
 * fromValue and toString convert between code and constant through the shared static map.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIStationBoardType {

    @SerializedName("ARR")
    ARR("ARR"),
    @SerializedName("ARR_EQUIVS")
    ARR_EQUIVS("ARR_EQUIVS"),
    @SerializedName("ARR_MAST")
    ARR_MAST("ARR_MAST"),
    @SerializedName("ARR_STATION")
    ARR_STATION("ARR_STATION"),
    @SerializedName("DEP")
    DEP("DEP"),
    @SerializedName("DEP_EQUIVS")
    DEP_EQUIVS("DEP_EQUIVS"),
    @SerializedName("DEP_MAST")
    DEP_MAST("DEP_MAST"),
    @SerializedName("DEP_STATION")
    DEP_STATION("DEP_STATION");
    private static Map<String, HCIStationBoardType> constants = new HashMap<String, HCIStationBoardType>();

    static {
        for (HCIStationBoardType c: values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCIStationBoardType(String value) {
        this.value = value;
    }

    /**
     * Needs an exact match, so "DEP_MAST" returns DEP_MAST while "DEP-MAST" throws
     * IllegalArgumentException.
     */
    public static HCIStationBoardType fromValue(String value) {
        HCIStationBoardType constant = constants.get(value);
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
