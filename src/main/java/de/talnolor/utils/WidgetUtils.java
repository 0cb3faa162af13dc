package de.talnolor.utils;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import talnolor.ApiCompat;
import talnolor.ServiceStartErrors;
import talnolor.WidgetNotificationHelper;

public class WidgetUtils
{
    public static int getAppWidgetHeightInPixel(Context context, int appWidgetId)
    {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        // Portrait uses the maximum height and landscape the minimum; the width method below uses
        // the opposite pairing.
        String size = context.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT ?
                AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT :
                AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT;

        Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);
        // A missing option reads as 0 from the Bundle, giving a height of 0 px.
        int heightDips = options.getInt(size);

        return AppUtils.dpToPx(context, heightDips);
    }

    public static int getAppWidgetWidthInPixel(Context context, int appWidgetId)
    {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        // Portrait uses the minimum width and landscape the maximum, the reverse of the height
        // method.
        String size = context.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT ?
                AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH :
                AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH;

        Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);
        int widthDips = options.getInt(size);

        return AppUtils.dpToPx(context, widthDips);
    }

    /**
     * @param context {@link Context} used to check the Data Saver state
     * @param instantUpdateAllowed {@code true} if instant updates are allowed
     * @param updateClickAllowed {@code true} if the user clicked the update button
     * @return {@code true} if the update button was clicked, or if instant updates are allowed while Data Saver is enabled
     */
    public static boolean isForegroundServiceNecessary(Context context,
            boolean instantUpdateAllowed, boolean updateClickAllowed)
    {
        if (updateClickAllowed)
        {
            // User called update button
            return true;
        }

        return instantUpdateAllowed && AppUtils.isDataSaverEnabled(context);
    }

    /**
     * Returns false when the platform refuses the foreground start; any other failure is rethrown
     * to the caller.
     */
    public static boolean startForeground(Service service)
    {
        try
        {
            // From API 34 on, the start goes through the compat helper instead of the plain
            // Service call.
            if (Build.VERSION.SDK_INT >= 34)
            {
                ApiCompat.startForegroundCompat(service, WidgetNotificationHelper.nextNotificationId(), WidgetNotificationHelper.createUpdateNotification(service));
            }
            else
            {
                service.startForeground(WidgetNotificationHelper.nextNotificationId(), WidgetNotificationHelper.createUpdateNotification(service));
            }
            return true;
        }
        catch (Exception e)
        {
            // Start-not-allowed errors can only be recognized from API 31 on, so the check is
            // guarded by the version.
            if (Build.VERSION.SDK_INT >= 31 && ServiceStartErrors.isStartNotAllowed(e))
            {
                return false;
            }
            else if (Build.VERSION.SDK_INT >= 34 && e instanceof SecurityException)
            {
                // a SecurityException from API 34 on is treated as a denied start
                return false;
            }
            else
            {
                throw e;
            }
        }
    }

}
