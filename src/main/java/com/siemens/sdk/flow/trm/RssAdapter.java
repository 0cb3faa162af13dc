/*
 * Renders RSS items as list rows. A preference chooses between a full and a compact row layout,
 * and items whose id is -999 get a separate header row. getView reuses a recycled row only when
 * its ViewHolder records the same layout, renders title and description from HTML, and loads an
 * image enclosure through Glide. It also sets a click handler that opens the item's link through
 * Trm. The adapter holds the caller's list, and refill replaces its contents in place. A nested
 * comparator orders items by title, by id, or by id then title.
 */
package com.siemens.sdk.flow.trm;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.Trm;
import com.siemens.sdk.flow.trm.data.json.FeatureInstance;
import com.siemens.sdk.flow.trm.data.json.rss.RssItem;
import com.siemens.sdk.flow.utils.Utils;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RssAdapter extends ArrayAdapter<RssItem> {
    private static final String TAG = "RssAdapter";
    private final Context context;
    /**
     * This is the caller's list object, not a copy, so refill changes the list the caller passed
     * in.
     */
    private final List<RssItem> list;
    Utils utils;
    List<Integer> intl = new ArrayList<>();
    Map<Integer, Integer> positionLayoutMap = new HashMap<>();
    long startTimestamp;
    boolean defaultLayout = false;
    private RequestManager glide;
    Typeface font;

    public RssAdapter(Context context, List<RssItem> list) {
        // The superclass is given the same list, so ArrayAdapter's count and item lookups follow
        // it.
        super(context, R.layout.campaign_row_layout, list);
        this.context = context;
        glide = Glide.with(context);
        intl.clear();
        positionLayoutMap.clear();
        this.list = list;
        font = Typeface.createFromAsset(context.getAssets(), "OpenSans-CondLight.ttf");
        utils = Utils.getInstance();
        startTimestamp = new Date().getTime() + 800L;
    }

    /**
     * The layout field records which resource inflated the row, letting getView detect a recycled
     * view of the wrong kind.
     */
    public static class ViewHolder {
        protected TextView text_tv;
        protected TextView title_tv;
        protected TextView campaign_header_title;
        int type;
        int layout;
        protected ImageView image_iv;
        protected ImageView campaign_info_iv;
    }

    public int getListSize() {
        return list.size();
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final RssItem item_webshop = list.get(position);
        final ViewHolder viewHolder;

        int layout = R.layout.campaign_row_layout;

        // With no stored value, getBoolean returns defaultLayout (false), the negation is true,
        // and the compact layout is chosen; only a stored true keeps the full layout.
        if (!utils.getPrefs().getBoolean("con_menu_filter_1", defaultLayout))
            layout = R.layout.campaign_row_layout_compact;

        // Header rows are always inflated fresh and return early. Their ViewHolder keeps layout 0,
        // which never equals a layout resource id, so a recycled header is re-inflated for a
        // normal row.
        if (item_webshop.getId() == -999) {  //header check

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.campaign_row_layout_header, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.campaign_header_title = (TextView) view.findViewById(R.id.campaign_header_title);

            viewHolder.campaign_header_title.setTypeface(font);
            viewHolder.campaign_header_title.setText(item_webshop.getTitle());

            view.setTag(viewHolder);
            return view;
        }

        // After the layout preference changes, recycled rows built with the other layout fail this
        // check and are inflated again.
        if (convertView == null || ((ViewHolder) convertView.getTag()).layout != layout) {

            Log.i(TAG, "new layout");
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(layout, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.text_tv = (TextView) convertView.findViewById(R.id.campaign_text_list);
            viewHolder.title_tv = (TextView) convertView.findViewById(R.id.campaign_title_list);
            viewHolder.image_iv = (ImageView) convertView.findViewById(R.id.campaign_image_list);

            viewHolder.campaign_info_iv = (ImageView) convertView.findViewById(R.id.con_type_iv);

            viewHolder.layout = layout;

            viewHolder.text_tv.setTypeface(font);
            viewHolder.title_tv.setTypeface(font);

            convertView.setTag(viewHolder);
        } else {
            Log.i(TAG, "same layout");
        }
        final ViewHolder vh = (ViewHolder) convertView.getTag();

        vh.layout = layout;

        // The info icon is hidden on every RSS row.
        vh.campaign_info_iv.setVisibility(View.GONE);

        // Titles and descriptions may carry HTML markup or entities; "A &amp; B" is shown as "A &
        // B".
        vh.title_tv.setText(Html.fromHtml(item_webshop.getTitle(), Html.FROM_HTML_MODE_LEGACY));
        vh.text_tv.setText(Html.fromHtml(item_webshop.getDescription(), Html.FROM_HTML_MODE_LEGACY));

        // The null check comes first so getType is only called on an existing enclosure; the image
        // shows only for an "image" type with a non-empty URL.
        if (item_webshop.getEnclosure() != null && item_webshop.getEnclosure().getType().startsWith("image")
                && item_webshop.getEnclosure().getUrl() != null && !item_webshop.getEnclosure().getUrl().equals("")) {
            String conImageUrl = item_webshop.getEnclosure().getUrl();

            // DiskCacheStrategy.ALL caches both the source and the transformed image, and the
            // loading icon is shown until the image arrives.
            glide
                    .load(conImageUrl)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.icon_loading)
                            .autoClone())
                    .into(vh.image_iv);

            vh.image_iv.setVisibility(View.VISIBLE);
        } else {
            // Hiding the view is needed because a recycled row would otherwise keep the visibility
            // left by its previous item.
            vh.image_iv.setVisibility(View.GONE);
        }


        // Each bind replaces the previous listener, and the item is looked up from the list only
        // when the row is clicked.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String detailUrl = list.get(position).getLink();

                Log.i(TAG, "detailUrl: " + detailUrl);
                FeatureInstance newFX = new FeatureInstance();
                newFX.setFeatureCode(15);
                newFX.setFeatureConfig("url==" + detailUrl + "|fullscreen==true");
                newFX.setLabel("News Article");
                newFX.setName("News Article");
                Trm.getInstance().startFeatureInstance(newFX, context);

            }
        });

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Orders items by the mode given at construction: title, id, or id with title as a
     * tie-breaker.
     */
    public class MyComparatorB implements Comparator<RssItem> {
        public static final int ALPHA = 1, LAST_ACT = 2, GROUP = 3;
        private int orderType;

        public MyComparatorB(int orderType) {
            this.orderType = orderType;
        }

        @Override
        public int compare(RssItem arg0, RssItem arg1) {
            switch (orderType) {

                case ALPHA:
                    return arg0.getTitle().compareTo(arg1.getTitle());
                case LAST_ACT:
                    // Ids are compared by subtraction in ascending order; ids 3 and 7 give -4, so
                    // the item with id 3 sorts first.
                    return arg0.getId() - arg1.getId();
                case GROUP:
                    // Items with equal ids fall back to title order; two items with id 5 titled
                    // "Alpha" and "Beta" sort Alpha first.
                    int r = arg0.getId() - arg1.getId();
                    if (r != 0)
                        return r;
                    else
                        return arg0.getTitle().compareTo(arg1.getTitle());
                default:
                    // An unknown mode treats all items as equal, so a stable sort such as
                    // Collections.sort keeps their input order.
                    return 0;
            }
        }

    }


    /**
     * items must not be the held list itself; clearing it first would leave nothing to add back.
     */
    public void refill(List<RssItem> items) {
        intl.clear();
        positionLayoutMap.clear();
        this.list.clear();
        this.list.addAll(items);

        // Notifying makes the ListView redraw its rows from the refilled list.
        notifyDataSetChanged();

    }
}
