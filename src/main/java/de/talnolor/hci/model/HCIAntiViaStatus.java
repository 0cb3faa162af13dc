/*
 * Lists the four anti-via status codes NCAVM, NCAVO, NPAVM and NPAVO. Each constant's value equals
 * its Gson name, so toString gives the same text that is serialized.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIAntiViaStatus {

    @SerializedName("NCAVM")
    NCAVM("NCAVM"),
    @SerializedName("NCAVO")
    NCAVO("NCAVO"),
    @SerializedName("NPAVM")
    NPAVM("NPAVM"),
    @SerializedName("NPAVO")
    NPAVO("NPAVO");
    private final String value;
    private static Map<String, HCIAntiViaStatus> constants = new HashMap<String, HCIAntiViaStatus>();

    static {
        // Runs once when the class is loaded. If two constants shared a value, the later one would
        // replace the earlier one in the map.
        for (HCIAntiViaStatus c: HCIAntiViaStatus.values()) {
            constants.put(c.value, c);
        }
    }

    private HCIAntiViaStatus(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    public static HCIAntiViaStatus fromValue(String value) {
        HCIAntiViaStatus constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
