/*
 * Maps shape-type wire codes to enum constants. Gson reads and writes each constant by its
 * @SerializedName code, fromValue looks codes up in a static map filled from values(), and
 * toString returns the same code, so fromValue(x.toString()) yields x.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIShapeType {

    @SerializedName("B")
    B("B"),
    @SerializedName("C")
    C("C"),
    @SerializedName("H")
    H("H"),
    @SerializedName("R")
    R("R"),
    @SerializedName("RES")
    RES("RES"),
    @SerializedName("U")
    U("U");
    /**
     * Declared after the constants, so it is initialized only once all of them exist; the static
     * block below then indexes each one by its code.
     */
    private static Map<String, HCIShapeType> constants = new HashMap<String, HCIShapeType>();

    static {
        for (HCIShapeType c: values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCIShapeType(String value) {
        this.value = value;
    }

    public static HCIShapeType fromValue(String value) {
        HCIShapeType constant = constants.get(value);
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
