package de.talnolor.android;

import android.app.IntentService;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

import de.talnolor.widget.WidgetUpdateTask;

/**
 * Updates the given app widgets, or all of them if none are given.
 */
public class WidgetService extends IntentService {

  public WidgetService() {
    super("Widget");
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    // The ids are read as an int array from under the single-id extra key.
    int[] appWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_ID);

    // Without ids, every widget of every provider type is updated.
    if (appWidgetIds == null) {
      appWidgetIds = TalnolorWidgetProvider.getAllWidgetIds(this);
    }

    // Runs synchronously because IntentService already calls this on a worker thread.
    new WidgetUpdateTask(this, appWidgetIds).run();
  }
}
