package talnolor;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import de.talnolor.utils.AppUtils;

import java.util.Locale;

/**
 * Default rules for pushing a feedback request
 * <ol>
 * <li> at least {@link #minAppStarts} app starts </li>
 * <li> on at least {@link #minDays} distinct days </li>
 * <li> at least one event of type 2 </li>
 * <li> at least one event of type 3 </li>
 * </ol>
 */
public final class ReviewPromptRules extends ReviewPromptRuleset {

    public final int minAppStarts;
    public final int minDays;

    public ReviewPromptRules() {
        // Thresholds come from settings, with defaults of 10 starts and 3 days.
        minAppStarts = AppSettings.INSTANCE.values.getInt("SMARTREVIEW_MIN_APPSTARTS", 10);
        minDays = AppSettings.INSTANCE.values.getInt("SMARTREVIEW_MIN_DAYS", 3);
    }

    /**
     * Returns one row per event type with its count and its number of distinct days. Timestamps
     * are in milliseconds, hence the division by 1000. In the versioned query only events with the
     * current version code are counted. When no prompt was ever logged, max() yields NULL and the
     * first condition passes.
     */
    public static String buildQuery() {
        // With update checks disabled, events from every app version count.
        if (AppSettings.INSTANCE.getBoolean("SMARTREVIEW_DISABLE_UPDATE_CHECK", false)) {
            return String.format(Locale.US,
                    "SELECT %1$s, count(*) AS %2$s, count(DISTINCT date(%3$s.%4$s / 1000, 'unixepoch')) AS %5$s FROM %3$s GROUP BY %1$s",
                    "eventtype", "eventcount", "triggerevents", "timestamp", "days");
        }

        // if you acknowledged a prompt, the current rule-set will shadow all events that has happened before the current app version and
        // another prompt will be triggered in a new version as soon as the rules are fullfilled
        return String.format(Locale.US,
                "SELECT %1$s, count(*) AS %2$s, count(DISTINCT date(%3$s.%4$s / 1000, 'unixepoch')) AS %5$s FROM %3$s, %6$s "
                        + "WHERE (lastPrompt.lastVersion is NULL OR %7$s > lastPrompt.lastVersion) "
                        + "AND %7$s == %8$s GROUP BY %1$s",
                "eventtype", "eventcount", "triggerevents", "timestamp", "days",
                String.format(Locale.US, "(SELECT max(%1$s.%2$s) AS lastVersion FROM %1$s) lastPrompt",
                        "FeedbackPromptLog", "appversion"),
                "appversion", AppUtils.getVersionCode());
    }

    @SuppressLint("NewApi")
    @Override
    public final boolean shouldShowPrompt(SQLiteDatabase db) {
        boolean shouldShowPrompt = false;
        // Any failure, including SQL errors, yields false and is logged only in debug builds. The
        // cursor is closed either way.
        try (Cursor events = db.rawQuery(buildQuery(), null)) {
            shouldShowPrompt = evaluateRules(events);
        } catch (Exception e) {
            if (AppUtils.isDebug()) {
                Log.e("StandardRulesetEval", "Error checking review prompt rules!", e);
            }
        }
        return shouldShowPrompt;
    }

    public final boolean evaluateRules(Cursor events) {
        int appStarts = 0;
        int numberOfDays = 0;
        boolean historyEvent = false;
        boolean searchEvent = false;

        // An empty result leaves all counters at zero, so no prompt is shown.
        if (events.moveToFirst()) {
            do {
                int eventtype = events.getInt(events.getColumnIndex("eventtype"));
                switch (eventtype) {
                    // The day count comes only from type 1 rows; unknown types are ignored.
                    case 1:
                        appStarts = events.getInt(events.getColumnIndex("eventcount"));
                        numberOfDays = events.getInt(events.getColumnIndex("days"));
                        break;
                    case 2:
                        if (events.getInt(events.getColumnIndex("eventcount")) > 0) {
                            historyEvent = true;
                        }
                        break;
                    case 3:
                        if (events.getInt(events.getColumnIndex("eventcount")) > 0) {
                            searchEvent = true;
                        }
                        break;
                }
            } while (events.moveToNext());
        }

        // All four conditions must hold. For example, 12 starts on 2 days fails with the default
        // of 3 days.
        return appStarts >= minAppStarts && numberOfDays >= minDays && historyEvent && searchEvent;
    }

}
