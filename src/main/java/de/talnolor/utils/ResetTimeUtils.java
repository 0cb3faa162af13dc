package de.talnolor.utils;

import talnolor.FeatureFlags;
import kotlinx.datetime.LocalDateTime;

public class ResetTimeUtils {

    /**
     * Calculates from an old reset time the new reset time, depending on active feature flags
     *
     * @param newTime the new time
     * @return a new reset time
     */
    public static LocalDateTime newResetTime(LocalDateTime newTime) {
        // This flag defaults to true, so the reset variants below apply only when it is switched
        // off.
        if (FeatureFlags.current.getBoolean("REQUEST_NOW_SETS_NOW_MODE", true)) {
            return newTime;
        } else if (FeatureFlags.current.getBoolean("ACTION_RESET_SEARCHTIME", false)) {
            return DateTimeUtils.nowAsSystemDateTime();
        } else if (FeatureFlags.current.getBoolean("ACTION_RESET_SEARCHTIME_IF_PAST", false)) {
            LocalDateTime now = DateTimeUtils.nowAsSystemDateTime();
            // A past time is moved forward to now; a future time is kept.
            return newTime.compareTo(now) < 0 ? now : newTime;
        } else {
            return newTime;
        }
    }
}
