package de.rendavia.mticket.util;

import android.content.Context;

import de.rendavia.mticket.helper.AppVersionHelper;

/**
 * Name and version of the app the library runs in.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getAppVersion(Context context) {
        return AppVersionHelper.getVersionName(context);
    }
}
