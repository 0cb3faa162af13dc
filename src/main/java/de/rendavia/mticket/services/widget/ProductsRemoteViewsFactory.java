/*
 * Supplies the rows of the products widget list from stored widget items. onDataSetChanged reloads
 * the items from AppWidgetItemPeer, ordered by "position", or an empty list when products are
 * disabled. getCount and getViewAt then read that snapshot. Each row gets a fill-in intent whose
 * extras tell ProductsAppWidgetProvider.onItemClick what to open.
 */
package de.rendavia.mticket.services.widget;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.RemoteViews;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.model.widget.WidgetConfig;
import de.rendavia.mticket.model.widget.WidgetListItem;
import de.tickeos.mobile.android.R;

import java.util.Collections;
import java.util.List;

public class ProductsRemoteViewsFactory extends BaseRemoteViewsFactory {

    private static final String TAG = "ProductsRemoteViewsFactory";

    private final AppWidgetItemPeer mDataPeer;
    /**
     * Null until onDataSetChanged has run; getCount and getViewAt depend on it having been loaded
     * first.
     */
    private List<WidgetListItem> mData;

    public ProductsRemoteViewsFactory(final Context context, final AppWidgetPeer peer, final WidgetConfig widgetConfig) {
        super(context, peer, widgetConfig);
        mDataPeer = new AppWidgetItemPeer(context);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    /**
     * Starts from the base factory's row views and fills them in only when the position is inside
     * the current snapshot. Otherwise it returns the base views unchanged.
     */
    public RemoteViews getViewAt(final int position) {
        final RemoteViews views = super.getViewAt(position);

        if (mData.size() > position) {
            WidgetListItem entity = mData.get(position);
            views.setTextViewText(R.id.tv_title, entity.getTitle());
            if (entity.getDescription() != null) {
                // Both spans from the base factory cover the whole description, from 0 to its
                // length.
                Spannable spanDesc = new SpannableString(entity.getDescription());
                spanDesc.setSpan(SPAN_DESC, 0, spanDesc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanDesc.setSpan(mSpanTextDesc, 0, spanDesc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                views.setTextViewText(R.id.tv_description, spanDesc);
                views.setViewVisibility(R.id.tv_description, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.tv_description, View.GONE);
            }

            // Product rows never show a status, only the buy button.
            views.setTextViewText(R.id.tv_status, null);
            views.setViewVisibility(R.id.tv_status, View.GONE);
            views.setViewVisibility(R.id.img_status, View.GONE);
            views.setViewVisibility(R.id.btn_buy, View.VISIBLE);

            // The item type picks which identifying extra is set, matching the cases of
            // onItemClick. Type 2 carries the stored db id, type 3 a db id resolved through the
            // context, and any other type the product identifier as JSON.
            final Intent fillInIntent = new Intent();
            fillInIntent.putExtra(ProductsAppWidgetProvider.EXTRA_ITEM_TYPE, entity.getType());
            if (entity.getType() == 2) {
                fillInIntent.putExtra(ProductsAppWidgetProvider.EXTRA_OBJECT_ID, entity.getDbId());
            } else if(entity.getType() == 3){
                fillInIntent.putExtra(ProductsAppWidgetProvider.EXTRA_OBJECT_ID, entity.resolveDbId(mContext));
            } else {
                fillInIntent.putExtra(ProductsAppWidgetProvider.EXTRA_OBJECT_IDENTIFIER, entity.getProductIdentifier().toJson());
            }
            fillInIntent.putExtra(ProductsAppWidgetProvider.EXTRA_DATA, entity.getData());
            views.setOnClickFillInIntent(R.id.tickeos_widget_listrow, fillInIntent);
        }

        return views;
    }

    @Override
    public void onDataSetChanged() {
        super.onDataSetChanged();

        // Products disabled in the backend yield an empty list, so the layout's empty view is
        // shown.
        if (BackendManager.getInstance().isProductsEnabled()) {
            mData = mDataPeer.queryAll(null, true, "position");
        } else {
            mData = Collections.emptyList();
        }
    }

}
