/*
 * Lists how a station board's entries are grouped, mapping each code to a constant for Gson and
 * for fromValue. toString returns the code, so a constant written out reads back as the same
 * constant.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIStationBoardGroupMode {

    /**
     * Keine Gruppierung.
     */
    @SerializedName("NONE")
    NONE("NONE"),
    /**
     * Gruppierung nach Gleis/Steig.
     */
    @SerializedName("PLTF")
    PLTF("PLTF"),
    /**
     * Gruppierung nach Produkt.
     */
    @SerializedName("PROD")
    PROD("PROD"),
    /**
     * Gruppierung nach Halt.
     */
    @SerializedName("STOP")
    STOP("STOP"),
    /**
     * Gruppierung nach Zeit.
     */
    @SerializedName("TIME")
    TIME("TIME");
    /**
     * Filled by the static block that follows. Enum constants are created before later static
     * fields and blocks run, so values() already holds all five constants by then.
     */
    private static Map<String, HCIStationBoardGroupMode> constants = new HashMap<String, HCIStationBoardGroupMode>();

    static {
        for (HCIStationBoardGroupMode c: values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCIStationBoardGroupMode(String value) {
        this.value = value;
    }

    public static HCIStationBoardGroupMode fromValue(String value) {
        HCIStationBoardGroupMode constant = constants.get(value);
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
