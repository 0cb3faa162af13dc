/*
 * Six request type codes for HCIOneFieldSearchRequest.type (CON, MAP, STB_ARR, STB_DEP, TS and U),
 * each serialized as its own name and resolvable through fromValue.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIOneFieldSearchRequestType {

    @SerializedName("CON")
    CON("CON"),

    @SerializedName("MAP")
    MAP("MAP"),

    @SerializedName("STB_ARR")
    STB_ARR("STB_ARR"),

    @SerializedName("STB_DEP")
    STB_DEP("STB_DEP"),

    @SerializedName("TS")
    TS("TS"),

    @SerializedName("U")
    U("U");
    private final String value;
    private static Map<String, HCIOneFieldSearchRequestType> constants = new HashMap<String, HCIOneFieldSearchRequestType>();

    static {
        for (HCIOneFieldSearchRequestType c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIOneFieldSearchRequestType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    /**
     * Hash lookup in the map filled by the static block: fromValue("STB_DEP") returns STB_DEP,
     * whereas a partial code such as "STB" has no entry and throws IllegalArgumentException.
     */
    public static HCIOneFieldSearchRequestType fromValue(String value) {
        HCIOneFieldSearchRequestType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
