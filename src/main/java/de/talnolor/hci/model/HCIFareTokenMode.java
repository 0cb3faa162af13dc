/*
 * Maps the six fare token mode strings to constants, with Gson using each @SerializedName and
 * fromValue using a static map filled at class initialization.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIFareTokenMode {
  @SerializedName("ADD")
  ADD("ADD"),
  @SerializedName("CHOICE")
  CHOICE("CHOICE"),
  @SerializedName("COST")
  COST("COST"),
  @SerializedName("GAIN")
  GAIN("GAIN"),
  @SerializedName("INFO")
  INFO("INFO"),
  @SerializedName("LOAD")
  LOAD("LOAD");

  private final String value;
  private static Map<String, HCIFareTokenMode> constants = new HashMap<String, HCIFareTokenMode>();

  static
  {
    for (HCIFareTokenMode c : values())
    {
      constants.put(c.value, c);
    }
  }

  private HCIFareTokenMode(String value)
  {
    this.value = value;
  }

  @Override
  public String toString()
  {
    return this.value;
  }

  /**
   * Lookup is exact and case-sensitive: fromValue("COST") returns COST, while "cost", null or any
   * string not listed throws IllegalArgumentException.
   */
  public static HCIFareTokenMode fromValue(String value)
  {
    HCIFareTokenMode constant = constants.get(value);
    if (constant == null) {
      throw new IllegalArgumentException(value);
    } else {
      return constant;
    }
  }

}
