package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Mode of matching the locations with the allowed gap j
 */
public enum HCIHimMatchTrainMatchMode {

    /**
     * @SerializedName INTERVAL Find best interval in j forward and backward
     */
    @SerializedName("INTERVAL")
    INTERVAL("INTERVAL"),
    /**
     * @SerializedName START Await match at first station in j forward
     */
    @SerializedName("START")
    START("START");
    /**
     * Only two modes exist; any other incoming string, including lower-case forms, fails in
     * fromValue.
     */
    private final String value;
    private static Map<String, HCIHimMatchTrainMatchMode> constants = new HashMap<String, HCIHimMatchTrainMatchMode>();

    static {
        for (HCIHimMatchTrainMatchMode c : HCIHimMatchTrainMatchMode.values()) {
            constants.put(c.value, c);
        }
    }

    private HCIHimMatchTrainMatchMode(String value) {
        this.value = value;
    }


    /**
     * @param value as string.
     * @return Corresponding HCIHimMatchTrainMatchMode.
     */
    public static HCIHimMatchTrainMatchMode fromValue(String value) {
        // Exact, case-sensitive match on the wire string; a failed lookup throws
        // IllegalArgumentException carrying the rejected input.
        HCIHimMatchTrainMatchMode constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    /**
     * Returns the wire string, so output can be passed directly back to fromValue.
     */
    @Override
    public String toString() {
        return this.value;
    }

}
