package talnolor;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntPredicate;

/**
 * The loyalty SDK's record of what a user has already seen or done (banners presented, showcases
 * shown, the welcome teaser): each tag keeps the times it was marked, in the app's preferences.
 * A check looks at the marks within a scope: 0 all marks since the install, 1 those since the
 * app's last update, 2 those of this run of the app.
 */
public final class ConfigInitializer {

    public static final int SCOPE_INSTALL = 0;
    public static final int SCOPE_VERSION = 1;
    public static final int SCOPE_SESSION = 2;

    /** The marks of each tag. */
    public static final SeenLog seenLog = new SeenLog();

    private static long versionStart;
    private static long sessionStart;

    private ConfigInitializer() {
    }

    public static synchronized void init(Context context) {
        if (seenLog.prefs != null) {
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        seenLog.prefs = app.getSharedPreferences("ConfigInitializer", Context.MODE_PRIVATE);
        sessionStart = System.currentTimeMillis();
        try {
            versionStart = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            versionStart = 0;
        }
    }

    public static void markSeen(String tag) {
        seenLog.add(tag, System.currentTimeMillis());
    }

    public static void markDone(String tag) {
        markSeen(tag);
    }

    public static void markShown(String tag) {
        markSeen(tag);
    }

    public static void clearSeen(String tag) {
        seenLog.clear(tag);
    }

    public static void reset(String tag) {
        clearSeen(tag);
    }

    public static boolean isSeen(int scope, String tag) {
        return count(scope, tag) > 0;
    }

    public static boolean beenDone(int scope, String tag) {
        return isSeen(scope, tag);
    }

    public static boolean wasShown(int scope, String tag) {
        return isSeen(scope, tag);
    }

    /** Whether the number of marks within the scope passes the check (e.g. {@link ExceedsCount}). */
    public static boolean checkSeenCount(int scope, String tag, IntPredicate check) {
        return check.test(count(scope, tag));
    }

    private static int count(int scope, String tag) {
        long since = scope == SCOPE_SESSION ? sessionStart : scope == SCOPE_VERSION ? versionStart : 0;
        int count = 0;
        for (long time : seenLog.getTimestamps(tag)) {
            if (time >= since) {
                count++;
            }
        }
        return count;
    }

    /** The marks of each tag, oldest first, kept as a comma-separated list of times. */
    public static final class SeenLog {
        SharedPreferences prefs;

        public synchronized List<Long> getTimestamps(String tag) {
            List<Long> times = new ArrayList<>();
            String stored = prefs == null ? "" : prefs.getString(tag, "");
            for (String part : stored.split(",")) {
                if (!part.isEmpty()) {
                    times.add(Long.parseLong(part));
                }
            }
            return times;
        }

        synchronized void add(String tag, long time) {
            String stored = prefs.getString(tag, "");
            prefs.edit().putString(tag, stored.isEmpty() ? String.valueOf(time) : stored + "," + time).apply();
        }

        synchronized void clear(String tag) {
            prefs.edit().remove(tag).apply();
        }
    }
}
