/*
 * Nested classes and static fields repeat the same few ContextCompat calls under several names, so
 * each caller can keep the name it uses. Nothing here holds state, and calls with the same
 * underlying ContextCompat method behave identically whichever name is used.
 */
package talnolor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * The callers' names for androidx.core.content.ContextCompat: colours, drawables, system services,
 * services, receivers and permission checks, each handed on to ContextCompat.
 */
public final class ContextCompatHelper {

    /**
     * The same lookups as instance methods, for callers that go through an object.
     */
    public static final class Instance {
        /**
         * Returns the colour as an ARGB int resolved with the context's theme. An unknown id
         * throws Resources.NotFoundException.
         */
        public int getColor(Context context, int id) {
            return ContextCompat.getColor(context, id);
        }

        public Drawable getDrawable(Context context, int id) {
            return ContextCompat.getDrawable(context, id);
        }

        /**
         * Makes the same ContextCompat.getDrawable call as getDrawable, so it may also return
         * null.
         */
        public Drawable load(Context context, int id) {
            return ContextCompat.getDrawable(context, id);
        }

        /**
         * Returns null when the class is not a system service known to the platform.
         */
        public <T> T getSystemService(Context context, Class<T> serviceClass) {
            return ContextCompat.getSystemService(context, serviceClass);
        }
    }

    /**
     * colorLookup and drawableLoader point to this same object, so the three fields compare equal
     * by identity.
     */
    public static final Instance instance = new Instance();
    public static final Instance colorLookup = instance;
    public static final Instance drawableLoader = instance;

    /**
     * ColorLoader, ColorLookup and Colors each make the same single ContextCompat.getColor call.
     */
    public static final class ColorLoader {
        public static int getColor(Context context, int id) {
            return ContextCompat.getColor(context, id);
        }
    }

    public static final class ColorLookup {
        public static int getColor(Context context, int id) {
            return ContextCompat.getColor(context, id);
        }
    }

    public static final class Colors {
        public static int getColor(Context context, int id) {
            return ContextCompat.getColor(context, id);
        }
    }

    /**
     * Offers colour and drawable lookups together under one class name.
     */
    public static final class Impl {
        public static int getColor(Context context, int id) {
            return ContextCompat.getColor(context, id);
        }

        public static Drawable getDrawable(Context context, int id) {
            return ContextCompat.getDrawable(context, id);
        }
    }

    /**
     * getDrawable, load and loadDrawable make the same call under three names.
     */
    public static final class DrawableLoader {
        public static Drawable getDrawable(Context context, int id) {
            return ContextCompat.getDrawable(context, id);
        }

        public static Drawable load(Context context, int id) {
            return ContextCompat.getDrawable(context, id);
        }

        public static Drawable loadDrawable(Context context, int id) {
            return ContextCompat.getDrawable(context, id);
        }
    }

    /**
     * start and startForegroundService are the same call. From Android 8 on, the started service
     * has to call startForeground soon after it starts, or the system stops the app.
     */
    public static final class Services {
        public static void start(Context context, Intent intent) {
            ContextCompat.startForegroundService(context, intent);
        }

        public static void startForegroundService(Context context, Intent intent) {
            ContextCompat.startForegroundService(context, intent);
        }
    }

    public static final class SystemServiceLoader {
        public static <T> T getSystemService(Context context, Class<T> serviceClass) {
            return ContextCompat.getSystemService(context, serviceClass);
        }
    }

    /**
     * The private constructor prevents instances; only the nested classes and static members are
     * used.
     */
    private ContextCompatHelper() {
    }

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    /**
     * Note the order: resource id first, then the context.
     */
    public static ColorStateList getColorStateList(int id, Context context) {
        // Swaps the arguments back into ContextCompat's order of context first, then id.
        return ContextCompat.getColorStateList(context, id);
    }

    /**
     * flags as for ContextCompat.registerReceiver: 2 exported, 4 not exported.
     */
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        // ContextCompat throws IllegalArgumentException unless the flags choose exactly one of
        // exported or not exported. The result is the first matching sticky broadcast, or null.
        return ContextCompat.registerReceiver(context, receiver, filter, flags);
    }

    /**
     * Returns PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1). checkSelfPermission
     * below gives the same result.
     */
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
