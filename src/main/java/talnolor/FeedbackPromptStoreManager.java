/*
 * Manages storage of review-prompt trigger events in SQLite. clearTriggerEvents empties the
 * triggerevents table. shouldStoreEvent decides whether new events are recorded by comparing the
 * highest app version in FeedbackPromptLog with the running version code.
 */
package talnolor;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import de.talnolor.utils.AppUtils;

import java.util.Locale;

public final class FeedbackPromptStoreManager extends ReviewStoreManager {

    @Override
    public final void clearTriggerEvents(SQLiteDatabase db) {
        db.execSQL("DELETE FROM triggerevents");
    }

    @Override
    @SuppressLint("NewApi")
    public final boolean shouldStoreEvent(SQLiteDatabase db) {
        final String str = "StandardSmaReStoManager";
        // When SMARTREVIEW_DISABLE_UPDATE_CHECK is set, the version check is skipped and events
        // are always stored.
        if (AppSettings.settings.getBoolean("SMARTREVIEW_DISABLE_UPDATE_CHECK", false)) {
            return true;
        }
        boolean lastPromptedVersion = false;
        // Locale.US keeps the formatted SQL independent of the device locale; the query returns
        // max(appversion) under the alias lastPromptVersion.
        final String format = String.format(Locale.US,
                "SELECT max(%1$s) AS lastPromptVersion FROM %2$s", new Object[]{"appversion", "FeedbackPromptLog"});

        try {
            final Cursor cursor = db.rawQuery(format, null);
            try {
                // If the query returns no row, the flag stays false and the method answers true.
                if (cursor.moveToFirst()) {
                    // A match means the prompt was already logged for this app version, so storing
                    // is refused.
                    if (cursor.getInt(cursor.getColumnIndexOrThrow("lastPromptVersion")) == AppUtils.getVersionCode()) {
                        lastPromptedVersion = true;
                    }
                }
            } catch (final Throwable th) {
                // On any failure while reading, the cursor is closed first; a close error is
                // attached as suppressed, and the original error is rethrown.
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (final Throwable e) {
                        th.addSuppressed(e);
                    }
                }
                throw th;
            }
            cursor.close();
        } catch (final IllegalArgumentException e2) {
            if (AppUtils.isDebug()) {
                Log.e(str, "Error checking shouldStoreEvent()!", e2);
            }
        }
        return !lastPromptedVersion;
    }

}
