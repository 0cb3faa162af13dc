package talnolor;

import java.time.DayOfWeek;

/**
 * Entries of {@link DayOfWeek} in declaration order.
 */
public final class DayOfWeekConstants {

    /**
     * Built once from the DayOfWeek values.
     */
    public static final EnumEntriesList daysOfWeek = EnumEntriesFactory.create(DayOfWeek.values());
}
