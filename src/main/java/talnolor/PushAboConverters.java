package talnolor;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

public final class PushAboConverters {

  /**
   * Encodes the weekdays as a string with one '1' or '0' character per day.
   *
   * @return corresponding stringified weekdays or null
   */
  public static String weekdaysToString(boolean[] weekdays) {
    if (weekdays == null) {
      return null;
    }
    // The output has one character per array element; the length is not checked against seven.
    StringBuilder sb = new StringBuilder();
    for (boolean day : weekdays) {
      if (day) {
        sb.append("1");
      } else {
        sb.append("0");
      }
    }
    return sb.toString();
  }

  /**
   * Reads the first seven characters of the string; '1' marks a selected day.
   *
   * @return corresponding weekdays boolean[] or null
   */
  public static boolean[] weekdaysFromString(String weekdays) {
    if (weekdays == null) {
      return null;
    }

    // Input shorter than seven characters throws StringIndexOutOfBoundsException, and characters
    // after the seventh are ignored.
    boolean[] daysOfWeek = new boolean[7];
    for (int i = 0; i < 7; i += 1) {
      // Any character other than '1', including '0', reads as not selected.
      boolean isSelected = weekdays.charAt(i) == '1';
      daysOfWeek[i] = isSelected;
    }
    return daysOfWeek;
  }

  public static List<String> stringListFromString(String list) {
    if (list == null) {
      return null;
    }
    if (list.isEmpty()) {
      return Arrays.asList();
    }
    // String.split drops trailing empty parts, so "a;;" gives [a], and the returned list has a
    // fixed size. An element containing ';' does not survive a round trip, and an empty list is
    // written as "", which reads back as an empty list.
    return Arrays.asList(list.split(";"));
  }

  public static String stringListToString(List<String> list) {
    if (list == null) {
      return null;
    }
    return TextUtils.join(";", list);
  }

  public static de.talnolor.data.PushAbo.Status statusFromString(String status) {
    if (status == null) {
      return null;
    }
    // valueOf throws IllegalArgumentException for a name that is not a constant.
    return de.talnolor.data.PushAbo.Status.valueOf(status);
  }

  public static String statusToString(de.talnolor.data.PushAbo.Status status) {
    if (status == null) {
      return null;
    }
    return status.name();
  }
}
