/*
 * Cancels the library's inspection notification (id 205) through the app context that
 * InternalHelper returns. If that context is null, clear does nothing.
 */
package de.rendavia.mticket.notification;

import android.content.Context;
import androidx.core.app.NotificationManagerCompat;

import de.rendavia.mticket.internal.InternalHelper;

/**
 * The notifications of the library (ticket inspection, id 205).
 */
public final class NotificationHelper {

    private static final int ID_INSPECTION = 205;

    private NotificationHelper() {
    }

    public static void clear() {
        Context context = InternalHelper.getContext();
        if (context != null) {
            NotificationManagerCompat.from(context).cancel(ID_INSPECTION);
        }
    }
}
