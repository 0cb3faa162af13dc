/*
 * Mutable holder of tags, flags, a label and a version; all start null or 0.
 */
package talnolor;

import java.util.EnumMap;
import java.util.Set;

public final class SettingsState implements Marker3 {
   public Set tags;
   public EnumMap flags;
   public String label;
   public int version;
}
