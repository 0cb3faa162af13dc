/*
 * Lists the match algorithm names AUTO, BOTH, FIND_MY_RIDE, INVERSE and RTCM, each with a wire
 * value equal to its constant name, so SerializedName, toString and fromValue all use the same
 * text.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIJourneyTrackMatchAlgorithm {

    @SerializedName("AUTO")
    AUTO("AUTO"),
    @SerializedName("BOTH")
    BOTH("BOTH"),
    @SerializedName("FIND_MY_RIDE")
    FIND_MY_RIDE("FIND_MY_RIDE"),
    @SerializedName("INVERSE")
    INVERSE("INVERSE"),
    @SerializedName("RTCM")
    RTCM("RTCM");
    private final String value;
    private static Map<String, HCIJourneyTrackMatchAlgorithm> constants = new HashMap<>();

    static {
        for (HCIJourneyTrackMatchAlgorithm c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCIJourneyTrackMatchAlgorithm(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    /**
     * Looks up the exact text in the map: fromValue("BOTH") returns BOTH, while "both" or null
     * throws IllegalArgumentException with the input as its message.
     */
    public static HCIJourneyTrackMatchAlgorithm fromValue(String value) {
        HCIJourneyTrackMatchAlgorithm constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
