/*
 * Library clock: the current time from System.currentTimeMillis, and calendars built in a time
 * zone and locale held in static fields. initialize and updateTimestamp switch the zone to that of
 * a backend from BackendManager, setLocale changes the locale, and getCalendar reads both on each
 * call, so calendars made earlier keep their old settings. The last ticket and manifest sync times
 * come from MobileShopPrefs, with -1 meaning none stored.
 */
package de.rendavia.mticket.common;

import android.content.Context;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey;
import de.rendavia.mticket.sharedprefs.MobileShopPrefs;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The clock of the library: the device time, calendars in the time zone of the backend, and the
 * times (uptime milliseconds) of the last syncs.
 */
public final class TimeProvider {

    /**
     * Starts as the device zone and keeps it until initialize gets a valid backend name.
     */
    private static TimeZone sTimeZone = TimeZone.getDefault();
    private static Locale sLocale = Locale.getDefault();

    private TimeProvider() {
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long now() {
        return currentTimeMillis();
    }

    public static Date currentDate() {
        return new Date(currentTimeMillis());
    }

    public static Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance(sTimeZone, sLocale);
        // Setting the time from currentTimeMillis keeps every time of this class on one source.
        calendar.setTimeInMillis(currentTimeMillis());
        return calendar;
    }

    /**
     * Calendars follow the time zone of the named backend.
     */
    public static void initialize(Context context, String backendName) {
        // A null or unknown backend name leaves the zone as it was.
        if (backendName != null && BackendManager.isValidBackendKey(context, backendName)) {
            sTimeZone = BackendManager.getBackend(context, backendName).getTimeZone();
        }
    }

    public static void setLocale(Context context, String locale) {
        // The string is used as a language code only; the context is not read.
        sLocale = new Locale(locale);
    }

    /**
     * A sync service starts: calendars follow the current backend.
     */
    public static void updateTimestamp(Context service) {
        if (BackendManager.getCurrentBackend() != null) {
            initialize(service, BackendManager.getCurrentBackend().getIdentifier());
        }
    }

    public static long getLastSyncTime(Context context) {
        return MobileShopPrefs.getLong(context, MobileShopPrefKey.LAST_TICKET_SYNC, -1L);
    }

    public static long getLastTicketSyncTime(Context context) {
        return getLastSyncTime(context);
    }

    public static boolean isFirstTicketSync(Context context) {
        // A negative value, such as the -1 default when no ticket sync time is stored, means the
        // first sync is still ahead.
        return getLastSyncTime(context) < 0;
    }

    public static long getLastManifestSync(Context context) {
        return MobileShopPrefs.getLong(context, MobileShopPrefKey.LAST_MANIFEST_SYNC, -1L);
    }

    public static long getLastProductSyncTime(Context context) {
        return getLastManifestSync(context);
    }
}
