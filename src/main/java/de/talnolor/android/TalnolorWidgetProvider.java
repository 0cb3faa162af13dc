/*
 * Reacts to widget lifecycle callbacks and to battery, screen and custom widget broadcasts. It
 * stores the flags "active" and "screen" in the "prefer" preferences and pauses or resumes the
 * shared WidgetHelper. Below Android 8.0 (API 26) it also starts or stops ScreenStateService. When
 * a widget is deleted, its entry is removed from the "widgetdata" storage. The "widget.online"
 * action resets "lastonline" and then refreshes a single widget. getAllWidgetIds gathers ids
 * across all three provider classes.
 */
package de.talnolor.android;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import talnolor.StorageUtils;
import de.talnolor.widget.WidgetHelper;
import de.talnolor.widget.services.TalnolorConnectionWidgetProvider;
import de.talnolor.widget.services.TalnolorStationWidgetProvider;

import java.util.ArrayList;
import java.util.List;

public class TalnolorWidgetProvider extends AppWidgetProvider {

  /**
   * Provider types whose widget ids getAllWidgetIds collects; a new widget provider must be listed
   * here to be included.
   */
  private static final Class[] widgetClasses = new Class[] {TalnolorWidgetProvider.class, TalnolorConnectionWidgetProvider.class,
      TalnolorStationWidgetProvider.class};

  /**
   * Returns all widget ids for any installed widgets of AppWidgetProvider types in widgetClasses.
   */
  public static int[] getAllWidgetIds(Context context) {
    AppWidgetManager man = AppWidgetManager.getInstance(context);

    List<int[]> ids = new ArrayList<>();
    for (Class type : widgetClasses) {
      ComponentName type2 = new ComponentName(context, type);
      ids.add(man.getAppWidgetIds(type2));
    }

    return concatIds(ids);
  }

  /**
   * Flattens the arrays in list order using two passes: the first sums their lengths to size the
   * result, the second copies the ids. For example, [4, 7], [] and [9] give a length of 3 and the
   * array [4, 7, 9]. An empty list yields an empty array.
   */
  private static int[] concatIds(List<int[]> ids) {
    int size = 0;

    for (int[] wdgtIds : ids) {
      size += wdgtIds.length;
    }

    int index = 0;
    int[] allIds = new int[size];
    for (int[] wdgtIds : ids) {
      for (int id : wdgtIds) {
        allIds[index++] = id;
      }
    }
    return allIds;
  }

  @Override
  public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    // Runs before updateAll, so that below API 26 the screen service is started and the helper
    // resumed first.
    toggleScreenService(context, true);
    WidgetHelper.getInstance(context).updateAll();
  }

  @Override
  public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId,
                                        Bundle newOptions) {
    refreshWidget(context, appWidgetId);
  }

  @Override
  public void onEnabled(Context paramContext) {
    setActive(paramContext, true);
    // Enabling assumes the screen is on, so both flags start out true when the first widget is
    // placed.
    setScreenState(paramContext, true);
  }

  @Override
  public void onDisabled(Context paramContext) {
    setActive(paramContext, false);
  }

  @Override
  public void onReceive(Context paramContext, Intent paramIntent) {
    // The base class runs first and dispatches the standard widget callbacks such as onUpdate and
    // onEnabled. The chain below then handles the extra actions, and a null action falls through
    // to the warning.
    super.onReceive(paramContext, paramIntent);
    String s = "TalnolorWidgetProvider.onReceive(): " + paramIntent.getAction();

    if (paramIntent.getAction() != null && paramIntent.getAction().equals("android.intent.action.BATTERY_LOW")) {
      setActive(paramContext, false);
    } else if (paramIntent.getAction() != null && paramIntent.getAction().equals("android.intent.action.BATTERY_OKAY")) {
      setActive(paramContext, true);
    } else if (paramIntent.getAction() != null && paramIntent.getAction().equals("android.intent.action.SCREEN_OFF")) {
      setScreenState(paramContext, false);
    } else if (paramIntent.getAction() != null && paramIntent.getAction().equals("android.intent.action.SCREEN_ON")) {
      setScreenState(paramContext, true);
    } else if (paramIntent.getAction() != null && paramIntent.getAction().equals("widget.extra")) {
      WidgetHelper.getInstance(paramContext).updateAll();
    } else if (paramIntent.getAction() != null
        && paramIntent.getAction().equals("android.appwidget.action.APPWIDGET_DELETED")) {
      // A value of -1 marks a missing id extra, in which case nothing is removed.
      int appWidgetId = paramIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);

      if (appWidgetId != -1) {
        StorageUtils.getPrefs("widgetdata").remove(String.valueOf(appWidgetId));
      }
    } else if (paramIntent.getAction() != null && paramIntent.getAction().equals("widget.online")) {
      int appWidgetId = paramIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);

      if (appWidgetId != -1) {
        resetLastOnline(paramContext);
        refreshWidget(paramContext, appWidgetId);
      }
    } else {
      Log.w("WIDGET LOG", "no intent handling possible: " + paramIntent.getAction());
    }
  }

  private void refreshWidget(Context context, int appWidgetId) {
    int[] wids = new int[]{appWidgetId};
    WidgetHelper.getInstance(context).updateWidgets(wids, true);
  }

  private void resetLastOnline(Context paramContext) {
    // Mode 0 is Context.MODE_PRIVATE, the same preferences file that savePreference writes to.
    SharedPreferences localSharedPreferences = paramContext.getSharedPreferences("prefer", 0);
    SharedPreferences.Editor localEditor = localSharedPreferences.edit();

    localEditor.putLong("lastonline", 0);
    localEditor.apply();
  }

  private void setActive(Context paramContext, boolean paramBoolean) {
    savePreference(paramContext, "active", paramBoolean);

    // Below API 26, toggleScreenService then repeats the same resume or pause, so the helper
    // receives the call twice.
    if (paramBoolean) {
      WidgetHelper.getInstance(paramContext).resume();
    } else {
      WidgetHelper.getInstance(paramContext).pause();
    }

    toggleScreenService(paramContext, paramBoolean);
  }

  /**
   * The screen state service is only used below Android 26.
   */
  private void toggleScreenService(Context paramContext, boolean enable) {
    // From API 26 on, no service is started or stopped here; pause and resume then come only from
    // the callers.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      return;
    }

    Intent localIntent = new Intent(paramContext, ScreenStateService.class);
    if (enable) {
      paramContext.startService(localIntent);
      WidgetHelper.getInstance(paramContext).resume();
    } else {
      paramContext.stopService(localIntent);
      WidgetHelper.getInstance(paramContext).pause();
    }
  }

  private void savePreference(Context paramContext, String paramString, boolean paramBoolean) {
    SharedPreferences localSharedPreferences = paramContext.getSharedPreferences("prefer", 0);
    SharedPreferences.Editor localEditor = localSharedPreferences.edit();

    localEditor.putBoolean(paramString, paramBoolean);
    localEditor.apply();
  }

  private void setScreenState(Context paramContext, boolean paramBoolean) {
    savePreference(paramContext, "screen", paramBoolean);

    if (paramBoolean) {
      WidgetHelper.getInstance(paramContext).resume();
    } else {
      WidgetHelper.getInstance(paramContext).pause();
    }
  }

}
