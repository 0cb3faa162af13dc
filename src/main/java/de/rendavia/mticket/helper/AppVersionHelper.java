package de.rendavia.mticket.helper;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The version of the app, as the backend is told it and as the screens show it.
 */
public final class AppVersionHelper {

    private AppVersionHelper() {
    }

    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppVersion(Context context) {
        return context.getPackageName() + "/" + getVersionName(context);
    }
}
