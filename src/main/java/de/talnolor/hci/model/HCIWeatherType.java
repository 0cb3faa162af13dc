/*
 * Enum of weather conditions, each serialized by Gson as a string equal to its own constant name,
 * with UNDEF among them; fromValue and toString use the same strings.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Weather condition type.
 */
public enum HCIWeatherType {
    /**
     * Constants are listed in alphabetical order, so ordinal order is simply alphabetical.
     */
    @SerializedName(value = "CLEAR")
    CLEAR("CLEAR"),
    @SerializedName(value = "CLOUDY")
    CLOUDY("CLOUDY"),
    @SerializedName(value = "DRIZZLE")
    DRIZZLE("DRIZZLE"),
    @SerializedName(value = "DRY")
    DRY("DRY"),
    @SerializedName(value = "FOG")
    FOG("FOG"),
    @SerializedName(value = "HAIL")
    HAIL("HAIL"),
    @SerializedName(value = "HEAVY_FOG")
    HEAVY_FOG("HEAVY_FOG"),
    @SerializedName(value = "HEAVY_HAIL")
    HEAVY_HAIL("HEAVY_HAIL"),
    @SerializedName(value = "HEAVY_RAIN")
    HEAVY_RAIN("HEAVY_RAIN"),
    @SerializedName(value = "HEAVY_SNOW")
    HEAVY_SNOW("HEAVY_SNOW"),
    @SerializedName(value = "PARTIALLY_CLOUDY")
    PARTIALLY_CLOUDY("PARTIALLY_CLOUDY"),
    @SerializedName(value = "RAIN")
    RAIN("RAIN"),
    @SerializedName(value = "RAIN_SHOWER")
    RAIN_SHOWER("RAIN_SHOWER"),
    @SerializedName(value = "SLEET")
    SLEET("SLEET"),
    @SerializedName(value = "SLEET_SHOWER")
    SLEET_SHOWER("SLEET_SHOWER"),
    @SerializedName(value = "SLIGHTLY_CLOUDY")
    SLIGHTLY_CLOUDY("SLIGHTLY_CLOUDY"),
    @SerializedName(value = "SLIPPERY_ROAD")
    SLIPPERY_ROAD("SLIPPERY_ROAD"),
    @SerializedName(value = "SNOW")
    SNOW("SNOW"),
    @SerializedName(value = "SNOW_SHOWER")
    SNOW_SHOWER("SNOW_SHOWER"),
    @SerializedName(value = "STORM")
    STORM("STORM"),
    @SerializedName(value = "THUNDERSTORM")
    THUNDERSTORM("THUNDERSTORM"),
    /**
     * UNDEF is an ordinary constant: fromValue returns it only for the exact text "UNDEF", and
     * unknown text still throws rather than falling back to it.
     */
    @SerializedName(value = "UNDEF")
    UNDEF("UNDEF"),
    @SerializedName(value = "WET_AND_COLD")
    WET_AND_COLD("WET_AND_COLD");

    private final String value;
    private static Map<String, HCIWeatherType> constants;

    static {
        // Built once after all 23 constants exist; lookup is exact and case-sensitive, so
        // fromValue("HEAVY_RAIN") gives HEAVY_RAIN, while "heavy_rain", "HEAVY RAIN" or null throw
        // IllegalArgumentException.
        constants = new HashMap<>();
        for (HCIWeatherType item : values()) {
            constants.put(item.value, item);
        }
    }

    HCIWeatherType(String value) {
        this.value = value;
    }

    public static HCIWeatherType fromValue(String value) {
        HCIWeatherType result = constants.get(value);
        if (result == null) {
            throw new IllegalArgumentException(value);
        }
        return result;
    }

    @Override
    public String toString() {
        // Returns the wire string, which for this enum always equals name().
        return value;
    }

}
