package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Weather condition type.
 */
public enum HCIWeatherType {
    @EnumValue(value = "CLEAR")
    CLEAR("CLEAR"),
    @EnumValue(value = "CLOUDY")
    CLOUDY("CLOUDY"),
    @EnumValue(value = "DRIZZLE")
    DRIZZLE("DRIZZLE"),
    @EnumValue(value = "DRY")
    DRY("DRY"),
    @EnumValue(value = "FOG")
    FOG("FOG"),
    @EnumValue(value = "HAIL")
    HAIL("HAIL"),
    @EnumValue(value = "HEAVY_FOG")
    HEAVY_FOG("HEAVY_FOG"),
    @EnumValue(value = "HEAVY_HAIL")
    HEAVY_HAIL("HEAVY_HAIL"),
    @EnumValue(value = "HEAVY_RAIN")
    HEAVY_RAIN("HEAVY_RAIN"),
    @EnumValue(value = "HEAVY_SNOW")
    HEAVY_SNOW("HEAVY_SNOW"),
    @EnumValue(value = "PARTIALLY_CLOUDY")
    PARTIALLY_CLOUDY("PARTIALLY_CLOUDY"),
    @EnumValue(value = "RAIN")
    RAIN("RAIN"),
    @EnumValue(value = "RAIN_SHOWER")
    RAIN_SHOWER("RAIN_SHOWER"),
    @EnumValue(value = "SLEET")
    SLEET("SLEET"),
    @EnumValue(value = "SLEET_SHOWER")
    SLEET_SHOWER("SLEET_SHOWER"),
    @EnumValue(value = "SLIGHTLY_CLOUDY")
    SLIGHTLY_CLOUDY("SLIGHTLY_CLOUDY"),
    @EnumValue(value = "SLIPPERY_ROAD")
    SLIPPERY_ROAD("SLIPPERY_ROAD"),
    @EnumValue(value = "SNOW")
    SNOW("SNOW"),
    @EnumValue(value = "SNOW_SHOWER")
    SNOW_SHOWER("SNOW_SHOWER"),
    @EnumValue(value = "STORM")
    STORM("STORM"),
    @EnumValue(value = "THUNDERSTORM")
    THUNDERSTORM("THUNDERSTORM"),
    @EnumValue(value = "UNDEF")
    UNDEF("UNDEF"),
    @EnumValue(value = "WET_AND_COLD")
    WET_AND_COLD("WET_AND_COLD");

    private final String value;
    private static Map<String, HCIWeatherType> constants;

    static {
        constants = new HashMap<>();
        for (HCIWeatherType item : values()) {
            constants.put(item.value, item);
        }
    }

    HCIWeatherType(String value) {
        this.value = value;
    }

    /**
     * Exact upper-case match; names such as "clear" or null throw IllegalArgumentException instead
     * of falling back to UNDEF.
     */
    public static HCIWeatherType fromValue(String value) {
        HCIWeatherType result = constants.get(value);
        if (result == null) {
            throw new IllegalArgumentException(value);
        }
        return result;
    }

    @Override
    public String toString() {
        // Returns the wire string, equal here to the constant name.
        return value;
    }

}
