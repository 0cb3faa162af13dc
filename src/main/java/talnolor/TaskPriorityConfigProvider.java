/*
 * Builds a scheduler configuration. Each get call creates a new WallClock and a map giving
 * DEFAULT, HIGHEST and VERY_LOW a ConfigValue each, made of two long values and a flag set, and
 * wraps them in a SchedulerConfig. supply returns the value of the FlagValue held by
 * FlagHolder.instance.
 */
package talnolor;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class TaskPriorityConfigProvider implements Lazy, Supplier {
  @Override
  public Object supply() {
      return ((FlagValue) FlagHolder.instance.get()).value();
  }

  /**
   * Throws IllegalArgumentException, with no message, when the condition is false.
   */
  public static void checkArgument(boolean z) {
    if (!z) {
      throw new IllegalArgumentException();
    }
  }

  @Override
  public Object get() {
    WallClock clock = new WallClock();
    HashMap hashMap = new HashMap<>();
    Priority defaultPriority = Priority.DEFAULT;
    Set emptySet = Collections.emptySet();
    if (emptySet == null) {
      throw new NullPointerException("Null flags");
    }
    hashMap.put(defaultPriority, new ConfigValue(30000L, 86400000L, emptySet));
    Priority highestPriority = Priority.HIGHEST;
    Set emptySet2 = Collections.emptySet();
    if (emptySet2 == null) {
      throw new NullPointerException("Null flags");
    }
    hashMap.put(highestPriority, new ConfigValue(1000L, 86400000L, emptySet2));
    Priority veryLowPriority = Priority.VERY_LOW;
    if ((Set) Collections.emptySet() == null) {
      throw new NullPointerException("Null flags");
    }
    JobScheduling.Flag[] flags = {JobScheduling.Flag.DEVICE_IDLE};
    // VERY_LOW alone carries a flag, DEVICE_IDLE, in an unmodifiable set; the other two entries
    // use the empty set.
    Set idleFlags = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(flags)));
    if (idleFlags == null) {
      throw new NullPointerException("Null flags");
    }
    hashMap.put(veryLowPriority, new ConfigValue(86400000L, 86400000L, idleFlags));
    // Only three entries are put in, so get throws IllegalStateException whenever Priority
    // declares more constants; any new priority needs an entry above this check.
    if (hashMap.keySet().size() < Priority.values().length) {
      throw new IllegalStateException("Not all priorities have been configured");
    }
    new HashMap<>();
    return new SchedulerConfig(clock, hashMap);
  }
}
