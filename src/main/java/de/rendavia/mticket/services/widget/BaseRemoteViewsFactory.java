/*
 * Base for the factories that fill a widget's list: it holds the row text styles and a size mode
 * derived from the widget's stored width. Each data refresh reloads the widget's config through
 * AppWidgetPeer and recomputes the size mode, so a resize stored meanwhile takes effect on the
 * next refresh. Rows come from a single layout, with the position used as id.
 */
package de.rendavia.mticket.services.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import de.rendavia.mticket.model.widget.WidgetConfig;
import de.tickeos.mobile.android.R;

/**
 * The rows of a widget list: the row layout, its text styles and the size of the widget.
 */
public abstract class BaseRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {

    /**
     * Static, so one span instance is shared by every factory.
     */
    protected static final ForegroundColorSpan SPAN_DESC = new ForegroundColorSpan(Color.DKGRAY);

    protected final Context mContext;
    protected final TextAppearanceSpan mSpanTextDesc;
    protected int mSizeMode;
    private final AppWidgetPeer widgetPeer;
    private WidgetConfig config;

    protected BaseRemoteViewsFactory(Context context, AppWidgetPeer widgetPeer, WidgetConfig config) {
        this.mContext = context;
        this.widgetPeer = widgetPeer;
        this.config = config;
        this.mSpanTextDesc = new TextAppearanceSpan(context, android.R.style.TextAppearance_Small);
        // Derived here once, so the size mode is set before the first refresh.
        this.mSizeMode = getSizeMode(config.getWidth());
    }

    /**
     * 1 small, 2 medium, 3 wide (by the width in dp; unknown counts as medium).
     */
    public static int getSizeMode(int widthDp) {
        // A width of -1, as AppWidgetPeer writes when the size is forgotten, falls here and counts
        // as medium.
        if (widthDp < 0) {
            return 2;
        }
        if (widthDp < 180) {
            return 1;
        }
        // Example: 120 gives 1; from 180 up to below WIDTH_MEDIUM_DP gives 2; WIDTH_MEDIUM_DP and
        // above give 3.
        return widthDp < BaseAppWidgetProvider.WIDTH_MEDIUM_DP ? 2 : 3;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDataSetChanged() {
        // When no row exists for the widget any more, the previous config is kept instead of being
        // cleared.
        WidgetConfig stored = widgetPeer.queryById(config.getWidgetId());
        if (stored != null) {
            config = stored;
        }
        mSizeMode = getSizeMode(config.getWidth());
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public RemoteViews getViewAt(int position) {
        return new RemoteViews(mContext.getPackageName(), R.layout.tickeos_row_widget);
    }

    @Override
    public RemoteViews getLoadingView() {
        // Null lets the list use its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every layout getViewAt returns; here all rows use the one row layout.
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // With hasStableIds false, the position serves as the id and rows are not matched across
        // refreshes.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
}
