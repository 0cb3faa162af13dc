/*
 * Scheduler settings holding a clock and a map of per-priority values, with value-based equality
 * against any AbstractSchedulerConfig.
 */
package talnolor;

import java.util.HashMap;
import java.util.Map;

public final class SchedulerConfig extends AbstractSchedulerConfig {
    public final Clock clock;
    public final HashMap values;

    public SchedulerConfig(Clock clock, HashMap hashMap) {
        this.clock = clock;
        this.values = hashMap;
    }

    @Override
    public final Clock getClock() {
        return this.clock;
    }

    @Override
    public final Map<Priority, AbstractSchedulerConfig.ConfigValue> getValues() {
        return this.values;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (obj instanceof AbstractSchedulerConfig) {
            AbstractSchedulerConfig other = (AbstractSchedulerConfig) obj;
            // The comparison goes through the other object's getters, so a different
            // implementation with an equal clock and equal values counts as equal.
            if (!this.clock.equals(other.getClock()) || !this.values.equals(other.getValues())) {
                return false;
            }
            return z;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The two hashes are mixed with the 1000003 multiplier; int multiplication wraps on
        // overflow but still gives the same value for equal configs.
        return ((this.clock.hashCode() ^ 1000003) * 1000003) ^ this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "SchedulerConfig{clock=" + this.clock + ", values=" + this.values + "}";
    }
}
