/*
 * Products variant of the home-screen widget: it fixes the widget type to products and sets its
 * empty text. Its reload button sends ACTION_UPDATE_WIDGET, which the base onReceive routes to
 * updateProducts. That starts ProductsWidgetUpdateService only while products widgets exist and
 * products are enabled. Row clicks arrive through the base template as extras set by
 * ProductsRemoteViewsFactory. onItemClick turns them into an activity intent according to the item
 * type.
 */
package de.rendavia.mticket.services.widget;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;

import de.rendavia.mticket.TickeosIntentBuilder;
import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.model.product.ProductIdentifier;
import de.rendavia.mticket.model.widget.WidgetConfig;
import de.tickeos.mobile.android.R;

import haf.ActionNameBuilder;

public class ProductsAppWidgetProvider extends BaseAppWidgetProvider {

    private static final String TAG = "ProductsAppWidgetProvider";

    /**
     * Broadcast action that the reload button sends and that BaseAppWidgetProvider.onReceive
     * routes to updateProducts.
     */
    public static final String ACTION_UPDATE_WIDGET = ActionNameBuilder.build(ProductsAppWidgetProvider.class, ".UPDATE_WIDGET");

    /**
     * Row click extras, filled in per row by ProductsRemoteViewsFactory.getViewAt and read back in
     * onItemClick.
     */
    public static final String EXTRA_OBJECT_IDENTIFIER = ActionNameBuilder.build(ProductsAppWidgetProvider.class, ".OBJECT_IDENTIFIER");
    public static final String EXTRA_OBJECT_ID = ActionNameBuilder.build(ProductsAppWidgetProvider.class, ".OBJECT_ID");
    public static final String EXTRA_ITEM_TYPE = ActionNameBuilder.build(ProductsAppWidgetProvider.class, ".ITEM_TYPE");
    public static final String EXTRA_DATA = ActionNameBuilder.build(ProductsAppWidgetProvider.class, ".DATA");

    public static void refreshProductsList(final Context context) {
        refreshList(context, ProductsAppWidgetProvider.class);
    }

    /**
     * Returns true only when the update service was started. With no products widget placed, or
     * with products disabled, nothing starts and it returns false.
     */
    public static boolean updateProducts(final Context context) {
        // only if widgets exist
        if (BaseAppWidgetProvider.getWidgetIds(context, ProductsAppWidgetProvider.class).length > 0) {

            if (!BackendManager.getInstance().isProductsEnabled()) {
                return false;
            }

            ProductsWidgetUpdateService.start(context);
            return true;

        } else {
            return false;
        }
    }

    @Override
    @NonNull
    public PendingIntent createPendingIntentForBroadcast(final Context context) {
        final Intent refresh = new Intent(context, ProductsAppWidgetProvider.class);
        refresh.putExtra(ProductsWidgetUpdateService.EXTRA_WIDGET_TYPE, TYPE_PRODUCTS);
        refresh.setAction(ACTION_UPDATE_WIDGET);
        // This intent gets no fill-in, so it can be immutable; its request code ORs the reload
        // base with TYPE_PRODUCTS.
        return PendingIntent.getBroadcast(context, PI_BTN_RELOAD | TYPE_PRODUCTS, refresh, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public int getType() {
        return TYPE_PRODUCTS;
    }

    @Override
    public RemoteViews onCreateViews(final Context context, final WidgetConfig widgetConfig) {
        RemoteViews views = super.onCreateViews(context, widgetConfig);
        views.setTextViewText(R.id.tickeos_tv_empty, context.getText(R.string.tickeos_widget_empty_products));
        return views;
    }

    /**
     * Called when the first products widget is placed, so its list is refreshed and product
     * loading begins at once.
     */
    @Override
    public void onEnabled(final Context context) {
        super.onEnabled(context);
        refreshProductsList(context);
        updateProducts(context);
    }

    /**
     * Item type 1 opens a product from its JSON identifier. Types 2 and 3 open a favorite or a
     * personal top seller by database id and data string. Any other type, including -1 when the
     * extra is missing, opens nothing.
     */
    @Override
    public void onItemClick(final Context context, final Intent intent) {
        String productIdentifierArgument;
        int itemType = intent.getIntExtra(EXTRA_ITEM_TYPE, -1);
        ProductIdentifier productIdentifier;
        long dbId;
        String productIdentifierDB;

        productIdentifierArgument = intent.getStringExtra(EXTRA_OBJECT_IDENTIFIER);
        // The JSON is parsed before the type is known. For types 2 and 3 the factory puts no
        // identifier, so Gson gets null, returns null, and the value is not used.
        productIdentifier = GsonProvider.getGson().fromJson(productIdentifierArgument, ProductIdentifier.class);
        dbId = intent.getLongExtra(EXTRA_OBJECT_ID, -1);
        productIdentifierDB = intent.getStringExtra(EXTRA_DATA);

        final TickeosIntentBuilder builder = new TickeosIntentBuilder();
        switch (itemType) {
            case 1:
                builder.privShowProduct(productIdentifier, null, "widget");
                break;
            case 2:
                builder.privShowWidgetFavorite(dbId, productIdentifierDB);
                break;
            case 3:
                builder.privShowWidgetPersonalTopSeller(dbId, productIdentifierDB);
                break;
            default:
                return;
        }

        final Intent activityIntent = builder.create(context);
        // The widget starts the activity from outside any task, so a new task is required.
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(activityIntent);
    }

}
