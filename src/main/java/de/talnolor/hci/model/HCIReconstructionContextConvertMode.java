/*
 * Enum with one constant, TO_CGI_LEGACY, serialized under that name by Gson. fromValue resolves
 * the text through a one-entry map filled at class initialisation.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIReconstructionContextConvertMode {

    @SerializedName("TO_CGI_LEGACY")
    TO_CGI_LEGACY("TO_CGI_LEGACY");
    private final static Map<String, HCIReconstructionContextConvertMode> CONSTANTS = new HashMap<String, HCIReconstructionContextConvertMode>();

    static {
        for (HCIReconstructionContextConvertMode c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIReconstructionContextConvertMode(String value) {
        this.value = value;
    }

    public static HCIReconstructionContextConvertMode fromValue(String value) {
        // The map holds one key, so every string other than "TO_CGI_LEGACY" ends in
        // IllegalArgumentException carrying the rejected value.
        HCIReconstructionContextConvertMode constant = CONSTANTS.get(value);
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
