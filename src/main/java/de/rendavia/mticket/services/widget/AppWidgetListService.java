/*
 * Serves the list inside the home-screen widgets by handing the system a RemoteViewsFactory for
 * each widget id. The widget's layout asks for that factory with an intent built in
 * BaseAppWidgetProvider.onCreateViews, which carries the widget id. onGetViewFactory looks that id
 * up in the stored widget configs. For an id with no stored config, it works out the widget type
 * from the provider the AppWidgetManager reports and stores a new config. The type then chooses
 * either the tickets or the products factory.
 */
package de.rendavia.mticket.services.widget;

import android.annotation.TargetApi;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.RemoteViewsService;

import de.rendavia.mticket.internal.InternalHelper;
import de.rendavia.mticket.model.widget.WidgetConfig;

import haf.ActionNameBuilder;
import haf.MessageFormatter;
import haf.MessageBuilder;

@TargetApi(11)
public class AppWidgetListService extends RemoteViewsService {

    private static final String TAG = "AppWidgetListService";

    /**
     * Key for the int extra holding the widget id, set on the list intent in
     * BaseAppWidgetProvider.onCreateViews.
     */
    public static final String EXTRA_WIDGET_ID = ActionNameBuilder.build(AppWidgetListService.class, ".WIDGET_ID");

    /**
     * Store of widget configs, created in onCreate and shared with every factory this service
     * hands out.
     */
    private AppWidgetPeer mWidgetPeer;

    /**
     * Maps TYPE_TICKETS and TYPE_PRODUCTS to their factory; any other type, such as a corrupt
     * stored value, falls through to the exception.
     */
    private RemoteViewsFactory choseFactory(int widgetId, WidgetConfig widgetConfig, int widgetType) {
        switch (widgetType) {
            case BaseAppWidgetProvider.TYPE_TICKETS:
                return new TicketsRemoteViewsFactory(getApplicationContext(), mWidgetPeer, widgetConfig);

            case BaseAppWidgetProvider.TYPE_PRODUCTS:
                return new ProductsRemoteViewsFactory(getApplicationContext(), mWidgetPeer, widgetConfig);
        }

        throw new IllegalArgumentException(MessageBuilder.join("onGetViewFactory: invalid widget type: id=", widgetId, " type=", widgetType));
    }

    /**
     * Matches the provider's class name exactly against the two concrete providers, so a widget of
     * any other provider class is rejected rather than given a default type.
     */
    private int getTypeFromProvider(int widgetId, ComponentName provider) {
        int widgetType;
        if (ProductsAppWidgetProvider.class.getName().equals(provider.getClassName())) {
            widgetType = BaseAppWidgetProvider.TYPE_PRODUCTS;
        } else if (TicketsAppWidgetProvider.class.getName().equals(provider.getClassName())) {
            widgetType = BaseAppWidgetProvider.TYPE_TICKETS;
        } else {
            throw new IllegalArgumentException("onGetViewFactory: unknown provider: id=" + widgetId + " provider=" + provider);
        }
        return widgetType;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Library setup has to run before the peer is created, because the service can be started
        // on its own without the app having run first.
        InternalHelper.ensureInitialized(this);

        mWidgetPeer = new AppWidgetPeer(this);
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public RemoteViewsFactory onGetViewFactory(final Intent intent) {
        // A missing extra reads as 0, which then goes through the same lookup as any other id.
        final int widgetId = intent.getIntExtra(EXTRA_WIDGET_ID, 0);
        WidgetConfig widgetConfig = mWidgetPeer.queryById(widgetId);
        ComponentName provider;
        final int widgetType;
        // No stored config means no options change or update has recorded this widget yet, so the
        // type has to come from the system's provider info instead.
        if (widgetConfig == null) {
            final AppWidgetManager manager = AppWidgetManager.getInstance(this);
            final AppWidgetProviderInfo info = manager.getAppWidgetInfo(widgetId);
            // An id the system does not know, or one without a provider, is rejected.
            if (info == null || (provider = info.provider) == null) {
                throw new IllegalArgumentException(MessageFormatter.concat("onGetViewFactory: missing provider: id=", widgetId));
            }

            widgetType = getTypeFromProvider(widgetId, provider);
            // Width and height start at -1, meaning unknown, until onAppWidgetOptionsChanged
            // records real sizes.
            widgetConfig = new WidgetConfig(widgetId, -1, -1, widgetType);
            mWidgetPeer.insert(widgetConfig);
        } else {
            widgetType = widgetConfig.getType();
        }

        return choseFactory(widgetId, widgetConfig, widgetType);
    }
}
