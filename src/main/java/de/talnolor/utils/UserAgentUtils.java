/*
 * Builds the user agent string from the http.agent system property, or the app's default agent
 * when that property is unset. When the config has UAVERSIONSTRING, the agent is prefixed with
 * that value, the package version code and the Android release, in the form "<value>/<versionCode>
 * (Android_<release>) <agent>".
 */
package de.talnolor.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import de.talnolor.app.MainConfig;

public class UserAgentUtils
{
    public static String getUserAgent(Context context)
    {
        String userAgent = System.getProperty("http.agent", AppUtils.getDefaultUserAgent());

        if (MainConfig.instance.hasKey("UAVERSIONSTRING"))
        {
            PackageManager manager = context.getPackageManager();
            String packageName = context.getPackageName();

            PackageInfo packageInfo;
            try
            {
                packageInfo = manager.getPackageInfo(packageName, 0);
            }
            catch (PackageManager.NameNotFoundException ignored)
            {
                // If the package info can't be found, the prefix is skipped and the plain agent is
                // returned.
                packageInfo = null;
            }
            if (packageInfo != null)
            {
                userAgent = MainConfig.instance.getString("UAVERSIONSTRING") + "/" + packageInfo.versionCode + " (Android_" + Build.VERSION.RELEASE + ") " + userAgent;
            }
        }

        return userAgent;
    }
}
