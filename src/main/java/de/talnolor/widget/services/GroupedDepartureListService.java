/*
 * Supplies the widget's list adapter: each bind request gets a new GroupedDepartureWidgetFactory
 * for the intent's appWidgetId extra, or 0 if it is missing.
 */
package de.talnolor.widget.services;

import android.content.Intent;
import android.widget.RemoteViewsService;

import talnolor.GroupedDepartureWidgetFactory;

public class GroupedDepartureListService extends RemoteViewsService {
    @Override
    public final RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new GroupedDepartureWidgetFactory(this, intent.getIntExtra("appWidgetId", 0));
    }
}
