/*
 * Five projection codes, each written as its own name: Gson maps JSON through @SerializedName,
 * while toString and fromValue use a lookup map that is filled once when the class loads.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIMapLayerProjection {

    @SerializedName("B")
    B("B"),

    @SerializedName("E")
    E("E"),

    @SerializedName("S")
    S("S"),

    @SerializedName("U")
    U("U"),

    @SerializedName("Z")
    Z("Z");
    private final String value;
    /**
     * Declared above the static block on purpose: static initializers run in textual order, so
     * moving this below it would make the loop write into a null map.
     */
    private static Map<String, HCIMapLayerProjection> constants = new HashMap<String, HCIMapLayerProjection>();

    static {
        for (HCIMapLayerProjection c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIMapLayerProjection(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    public static HCIMapLayerProjection fromValue(String value) {
        HCIMapLayerProjection constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
