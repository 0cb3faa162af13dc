/*
 * Turns a list of InfotainmentType into grid tiles, each showing the title in a condensed font and
 * an image loaded with Glide. The tile layout is chosen by a boolean resource, and a recycled view
 * is reused only when its holder records that same layout. The image source is taken in order: the
 * type's own image URL, then the filter icon's image URL, then the icon URL, and last a local
 * resource from Utils. The holder also stores the type id and description that the grid activity's
 * click listener reads. A nested comparator orders Infotainment items by title, id or element
 * type.
 */
package com.siemens.sdk.flow.trm;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;
import com.siemens.sdk.flow.trm.data.json.campaign.InfotainmentType;
import com.siemens.sdk.flow.trm.data.json.campaign.InfotainmentTypeIcon;
import com.siemens.sdk.flow.utils.Utils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CampaignsGridAdapter extends BaseAdapter {
    private static final String TAG = CampaignsGridAdapter.class.getSimpleName();
    private final List<InfotainmentType> list;
    private final Context context;
    long startTimestamp;
    List<Integer> intl = new ArrayList<>();
    Utils utils;
    Map<Integer, Integer> plm = new HashMap<>();
    Typeface font;

    private RequestManager glide;

    boolean defaultLayout = false;


    public CampaignsGridAdapter(Context icontext, List<InfotainmentType> listB) {
        this.context = icontext;
        glide = Glide.with(context);

        intl.clear();
        plm.clear();
        list = listB;
        // The font asset is loaded once per adapter and shared by every tile built by this
        // instance.
        font = Typeface.createFromAsset(context.getAssets(), "OpenSans-CondLight.ttf");
        utils = Utils.getInstance();
        startTimestamp = new Date().getTime() + 800;
    }

    public int getListSize() {
        return list.size();
    }

    public int getCount() {
        return list.size();
    }


    public Object getItem(int i) {
        return list.get(i);

    }


    /**
     * Every item reports id 0, so callers must identify a tile through its position or holder.
     */
    public long getItemId(int i) {
        return 0;
    }


    public View getView(final int position, View view, ViewGroup parent) {

        //start with our item
        final InfotainmentType currentElement = list.get(position);

        utils.getPrefs().getBoolean("con_menu_filter_1", defaultLayout);
        final int layout = (context.getResources().getBoolean(R.bool.setting_trm_use_layout_2) ? R.layout.activity_transport_dashboard_grid_element_2 : R.layout.activity_transport_dashboard_grid_element);

        // A recycled view always carries a holder set below. When the layout resource differs from
        // the one recorded in that holder, a fresh view is inflated instead of reusing the old
        // one.
        if (view == null || ((ViewHolder) view.getTag()).layout != layout) {

            Log.i(TAG, "new layout");
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            view = inflater.inflate(layout, parent, false);

            // set up the ViewHolder
            ViewHolder holder = new ViewHolder();
            holder.text_tv = (TextView) view.findViewById(R.id.tdb_button_text);
            holder.image_iv = (ImageView) view.findViewById(R.id.tdb_button_image);
            holder.text_tv.setTypeface(font);
            view.setTag(holder);

        } else {
            Log.i(TAG, "same layout");
        }

        // get the holder stored with the view.
        final ViewHolder holder = (ViewHolder) view.getTag();
        // The layout is recorded so the next recycle of this view can tell whether it still
        // matches.
        holder.layout = layout;

        // A null element returns the view unchanged, so a recycled tile keeps its previous title,
        // image and type.
        if (currentElement == null) {
            return view;
        }

        holder.description = currentElement.getDescription();
        holder.text_tv.setText(currentElement.getTitle());


        InfotainmentTypeIcon filterIcon = utils.getFilterCategoryIcon(currentElement.getIconRef());
        String imageUrl = currentElement.getImageUrl();

        // Example: an element with an empty image URL and an icon whose image URL is set takes
        // that icon image URL instead.
        if ((imageUrl == null || imageUrl.equals("")) && filterIcon != null) {
            //check image url of filter category
            imageUrl = filterIcon.getImageUrl();
        }

        RequestBuilder gr;
        // The remote branch is chosen when either an icon or a URL exists. Inside it, an empty URL
        // means only the icon is left, so filterIcon is non-null there. A ".gif" suffix switches
        // the request to asGif, and the GlideUrl signature ties each disk-cache entry to its URL.
        if(filterIcon != null || (imageUrl != null && !imageUrl.equals(""))) {
            //get it from the infotainmentTypeIcon
            if (imageUrl == null || imageUrl.equals("")) {
                //no image found, use icon instead
                if(filterIcon.getIconUrl().endsWith(".gif")) {
                    gr = glide.asGif()
                            .load(filterIcon.getIconUrl())
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_loading).signature(new GlideUrl(filterIcon.getIconUrl())).autoClone());

                }else{
                    gr = glide.load(filterIcon.getIconUrl())
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_loading).signature(new GlideUrl(filterIcon.getIconUrl())).autoClone());
                }
            }else{
                if(imageUrl.endsWith(".gif")){
                    gr = glide.asGif()
                            .load(imageUrl)
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_loading).signature(new GlideUrl(imageUrl)).autoClone());

                }else{
                    gr = glide.load(imageUrl)
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_loading).signature(new GlideUrl(imageUrl)).autoClone());
                }
            }
        }else{
            //get it locally from the app resources
            gr = glide
                    .load(utils.getFilterRes(currentElement.getIconRef()))
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_loading).autoClone().set(GifOptions.DISABLE_ANIMATION, true));
        }
        // Loading into the same ImageView replaces any request still pending from the tile's
        // previous use.
        gr.into(holder.image_iv);


        // Set on every bind, so a recycled tile always reports the category it currently shows.
        holder.type = currentElement.getElementTypeId();

        return view;
    }


    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Stored as the tile view's tag. layout records which resource inflated the view, and type and
     * description carry the click data to the activity.
     */
    public static class ViewHolder {
        int type;
        protected ImageView image_iv;
        protected TextView text_tv;
        String description = null;
        int layout;
    }

    /**
     * Orders Infotainment items by title (ALPHA), by id difference (LAST_ACT), or by element type
     * with title as a tie-break (GROUP). Any other order type compares all items as equal.
     */
    public class MyComparatorB implements Comparator<Infotainment> {

        public static final int ALPHA = 1; //comparison by alphabet
        public static final int LAST_ACT = 2; //last activation
        public static final int GROUP = 3;
        private int orderType = ALPHA;

        public MyComparatorB(int i) {
            orderType = i;
        }

        @Override
        public int compare(Infotainment i1, Infotainment i2) {
            int res = 0;
            switch (orderType) {
                case ALPHA:
                    res = i1.getTitle().compareTo(i2.getTitle());
                    break;
                case LAST_ACT:
                    res = i1.getId() - i2.getId();
                    break;
                case GROUP:
                    if ((res = i1.getElementType() - i2.getElementType()) == 0)
                        return i1.getTitle().compareTo(i2.getTitle());
                    break;
            }
            return res;
        }
    }

}
