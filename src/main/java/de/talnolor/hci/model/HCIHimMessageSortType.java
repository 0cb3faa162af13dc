/*
 * Names the sort order requested for a message result list and converts it between its wire string
 * and the enum constant. Each constant's string equals its own name, so Gson, toString and
 * fromValue all agree. The lookup map is filled in a static block that runs after the constants
 * exist.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * sort messages on result list<br>
 * LMOD_* - last modified<br>
 * PRIO_* - priority<br>
 * HID_* - talnolor message id<br>
 * EVT_BEG_* - event time beginning<br>
 * EVT_END_* - event time ending<br>
 * DESC - descending<br>
 * ASC - ascending
 */
public enum HCIHimMessageSortType {

    @SerializedName("EVT_BEG_ASC")
    EVT_BEG_ASC("EVT_BEG_ASC"),
    @SerializedName("EVT_BEG_DESC")
    EVT_BEG_DESC("EVT_BEG_DESC"),
    @SerializedName("EVT_END_ASC")
    EVT_END_ASC("EVT_END_ASC"),
    @SerializedName("EVT_END_DESC")
    EVT_END_DESC("EVT_END_DESC"),
    @SerializedName("HID_ASC")
    HID_ASC("HID_ASC"),
    @SerializedName("HID_DESC")
    HID_DESC("HID_DESC"),
    @SerializedName("LMOD_ASC")
    LMOD_ASC("LMOD_ASC"),
    @SerializedName("LMOD_DESC")
    LMOD_DESC("LMOD_DESC"),
    @SerializedName("PRIO_ASC")
    PRIO_ASC("PRIO_ASC"),
    @SerializedName("PRIO_DESC")
    PRIO_DESC("PRIO_DESC");

    private final String value;

    HCIHimMessageSortType(final String v) {
        value = v;
    }

    /**
     * For a string that is not one of the ten names, such as "PRIO_UP" or null, this throws
     * IllegalArgumentException carrying that input.
     */
    public static HCIHimMessageSortType fromValue(final String value) {
        final HCIHimMessageSortType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    @Override
    public String toString() {
        return value;
    }

    /**
     * Must be declared above the static block below, because static initialisers run in text order
     * and the block writes into this map.
     */
    private static Map<String, HCIHimMessageSortType> constants = new HashMap<>();

    static {
        for (HCIHimMessageSortType c : HCIHimMessageSortType.values()) {
            constants.put(c.value, c);
        }
    }

}
