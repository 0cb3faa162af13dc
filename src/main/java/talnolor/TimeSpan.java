/*
 * Time units whose millisecond lengths are each derived from the previous unit, plus a lookup from
 * length to unit.
 */
package talnolor;

import java.util.HashMap;

public enum TimeSpan {
    SECOND(1000),
    MINUTE(SECOND.millis * 60),
    HOUR(MINUTE.millis * 60),
    DAY(HOUR.millis * 24),
    WEEK(DAY.millis * 7),
    /**
     * WEEK times 365 is 604800000 × 365 = 220752000000 ms, which needs a long.
     */
    YEAR(WEEK.millis * 365);

    public static final HashMap<Long, TimeSpan> unitsByMillis = new HashMap<>();
    public final long millis;

    static {
        // The static block runs after all six constants exist, and their lengths are distinct, so
        // each unit gets its own entry. A length that is no unit's looks up as null.
        for (TimeSpan unit : values()) {
            unitsByMillis.put(Long.valueOf(unit.millis), unit);
        }
    }

    TimeSpan(long millis) {
        this.millis = millis;
    }
}
