/*
 * Names the orders a station board can be sorted in, and Gson reads and writes each constant by
 * its code.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIStationBoardSortType {

    /**
     * Sortierung nach EVA ID
     */
    @SerializedName("EVAID")
    EVAID("EVAID"),
    /**
     * Sortierung nach der Fahrplanzeit
     */
    @SerializedName("PT")
    PT("PT"),
    /**
     * Sortierung nach der Echtzeit
     */
    @SerializedName("RT")
    RT("RT");
    private static Map<String, HCIStationBoardSortType> constants = new HashMap<String, HCIStationBoardSortType>();

    static {
        for (HCIStationBoardSortType c: values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCIStationBoardSortType(String value) {
        this.value = value;
    }

    /**
     * Returns the constant whose code equals the input exactly: "PT" gives PT, while "pt" or an
     * unknown code throws IllegalArgumentException naming the input. Null also throws, since the
     * map has no null key.
     */
    public static HCIStationBoardSortType fromValue(String value) {
        HCIStationBoardSortType constant = constants.get(value);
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
