/*
 * Turns the tariff customer codes GK, KMU and PK into enum constants and back, using
 * @SerializedName for Gson and a static lookup map for fromValue.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCITariffCustomerType {

    @SerializedName("GK")
    GK("GK"),
    @SerializedName("KMU")
    KMU("KMU"),
    @SerializedName("PK")
    PK("PK");
    private static Map<String, HCITariffCustomerType> constants = new HashMap<String, HCITariffCustomerType>();

    static {
        HCITariffCustomerType[] arr$ = HCITariffCustomerType.values();
        for (HCITariffCustomerType c : arr$) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCITariffCustomerType(String value) {
        this.value = value;
    }

    /**
     * The lookup is exact and case-sensitive: fromValue("pk") finds no entry and throws
     * IllegalArgumentException with "pk" as its message.
     */
    public static HCITariffCustomerType fromValue(String value) {
        HCITariffCustomerType constant = constants.get(value);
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
