/*
 * Maps the three leaving-direction codes L, N and R to constants, both for Gson and for fromValue.
 * toString gives the code back, so values round-trip through fromValue.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCISimpleTrainCompositionLeavingDirection {

    @SerializedName("L")
    L("L"),
    @SerializedName("N")
    N("N"),
    @SerializedName("R")
    R("R");
    /**
     * Written only by the static block below, which runs after all constants exist.
     */
    private static Map<String, HCISimpleTrainCompositionLeavingDirection> constants = new HashMap<String, HCISimpleTrainCompositionLeavingDirection>();

    static {
        for (HCISimpleTrainCompositionLeavingDirection c: values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCISimpleTrainCompositionLeavingDirection(String value) {
        this.value = value;
    }

    /**
     * The lookup is exact: "R" returns R, while "r", "X" or null throws IllegalArgumentException
     * whose message is the input.
     */
    public static HCISimpleTrainCompositionLeavingDirection fromValue(String value) {
        HCISimpleTrainCompositionLeavingDirection constant = constants.get(value);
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
