/*
 * Three reconstruction behaviour codes, AR, OC and U, each serialized by Gson as its own name.
 * fromValue converts the text back through a static map built once from values(), and toString
 * yields the same text.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIReconstructionBehaviour {

    @SerializedName("AR")
    AR("AR"),

    @SerializedName("OC")
    OC("OC"),

    @SerializedName("U")
    U("U");
    private final static Map<String, HCIReconstructionBehaviour> CONSTANTS = new HashMap<String, HCIReconstructionBehaviour>();

    static {
        for (HCIReconstructionBehaviour c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIReconstructionBehaviour(String value) {
        this.value = value;
    }

    public static HCIReconstructionBehaviour fromValue(String value) {
        // A miss, such as "ar" or null, returns null here and is turned into
        // IllegalArgumentException.
        HCIReconstructionBehaviour constant = CONSTANTS.get(value);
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
