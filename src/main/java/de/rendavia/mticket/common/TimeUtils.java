package de.rendavia.mticket.common;

import android.content.Context;
import android.os.SystemClock;

import de.rendavia.mticket.services.sync.tickets.TicketSyncService;
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey;
import de.rendavia.mticket.sharedprefs.MobileShopPrefs;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Server time and sync state: the offset of the backend's clock (from the Date header of its
 * answers), when tickets are due for a sync, and the purchase mode of users without a login.
 */
public final class TimeUtils {

    private static final String PREFS = "tickeos_time";
    private static final String SERVER_OFFSET = "server_offset";

    private static final List<RefreshListener> listeners = new CopyOnWriteArrayList<>();

    private TimeUtils() {
    }

    public static void addListener(RefreshListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(RefreshListener listener) {
        listeners.remove(listener);
    }

    public static long getServerTimeOffset(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(SERVER_OFFSET, 0L);
    }

    /**
     * Screens showing times reload when the offset changes by more than a minute.
     */
    public static void setServerTimeOffset(Context context, long offset) {
        long previous = getServerTimeOffset(context);
        context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putLong(SERVER_OFFSET, offset).apply();
        if (Math.abs(previous - offset) > 60000L) {
            for (RefreshListener listener : listeners) {
                listener.refreshIfResumed();
            }
        }
    }

    /**
     * The time of the backend's clock.
     */
    public static long currentTimeMillis(Context context) {
        return System.currentTimeMillis() + getServerTimeOffset(context);
    }

    /**
     * Uptime of the last ticket sync, -1 before the first.
     */
    public static long getSyncOffset(Context context) {
        return TimeProvider.getLastSyncTime(context);
    }

    public static boolean isSyncDue(Context context) {
        long last = TimeProvider.getLastSyncTime(context);
        long now = SystemClock.uptimeMillis();
        return last < 0 || last > now || now > last + TicketSyncService.CACHE_TIME_MS;
    }

    /**
     * How users without a login may buy, as the manifest says; "none" when they may not.
     */
    public static String getAuthMode(Context context) {
        return MobileShopPrefs.getString(context, MobileShopPrefKey.ANONYMOUS_TYPE, "none");
    }
}
