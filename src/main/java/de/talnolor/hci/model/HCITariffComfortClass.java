/*
 * Maps the comfort class codes FIRST and SECOND to enum constants. Gson uses @SerializedName for
 * this, and code that holds a raw string uses fromValue; toString gives the code back.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCITariffComfortClass {

    /**
     * First comfort class
     * <p>
     *
     */
    @SerializedName("FIRST")
    FIRST("FIRST"),
    /**
     * Second comfort class
     * <p>
     *
     */
    @SerializedName("SECOND")
    SECOND("SECOND");
    private static Map<String, HCITariffComfortClass> constants = new HashMap<String, HCITariffComfortClass>();

    static {
        HCITariffComfortClass[] arr$ = HCITariffComfortClass.values();
        for (HCITariffComfortClass c : arr$) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCITariffComfortClass(String value) {
        this.value = value;
    }

    public static HCITariffComfortClass fromValue(String value) {
        HCITariffComfortClass constant = constants.get(value);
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
