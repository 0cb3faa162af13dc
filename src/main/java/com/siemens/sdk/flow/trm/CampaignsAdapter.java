/*
 * Binds a list of infotainment campaign items to list rows, one view per item, for a
 * ListView-style widget. Items whose id is -999 become section header rows; all others become
 * content rows whose layout (full or compact) follows a stored preference. Each content row shows
 * title, HTML text, an optional image loaded through Glide and media buttons (video, audio, web,
 * speech, store) that appear only when the item carries the matching reference. The public setters
 * for audio and speech playing change flags on the items and then request a redraw, so getView
 * paints the green icons. Audio and speech clicks go to the listener set with
 * setMediaClickListener.
 */
package com.siemens.sdk.flow.trm;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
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
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;
import com.siemens.sdk.flow.trm.data.json.fnb.Store;
import com.siemens.sdk.flow.utils.TrmTracker;
import com.siemens.sdk.flow.utils.Utils;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Diese Klasse ist der Adapter der Kampagnenliste
 */
public class CampaignsAdapter extends ArrayAdapter<Infotainment> {
    private static final String TAG = CampaignsAdapter.class.getSimpleName();
    private static final boolean ANIMATION_ENABLED = false;
    /**
     * The same list object is handed to ArrayAdapter in the constructor, so changes made through
     * refill also change what the adapter counts and shows.
     */
    private final List<Infotainment> list;
    private final Context context;
    List<Integer> intl = new ArrayList<>();
    Map<Integer, Integer> positionLayoutMap = new HashMap<>();
    Typeface font;
    long startTimestamp;
    Utils utils;
    LayoutInflater inflater;
    /**
     * Request manager bound to the context given to the constructor and reused for every image
     * load in the rows.
     */
    private RequestManager glide;
    /**
     * Fallback for the layout preference: when "con_menu_filter_1" was never stored, rows use the
     * compact layout.
     */
    boolean defaultLayout = false;

    public CampaignsAdapter(Context context, List<Infotainment> list) {
        super(context, R.layout.campaign_row_layout, list);
        this.context = context;
        this.glide = Glide.with(context);
        intl.clear();
        positionLayoutMap.clear();
        this.list = list;
        // The typeface is read from assets once here and then set on every row's text views.
        font = Typeface.createFromAsset(context.getAssets(), "OpenSans-CondLight.ttf");
        utils = Utils.getInstance();
        startTimestamp = new java.util.Date().getTime() + 800;
    }

    /**
     * Returns the size of the shared list, which is the list the adapter itself draws from.
     */
    public int getListSize() {
        return list.size();
    }


    /**
     * Gibt die View für eine Zeile der Kampagnenliste zurück.
     *
     * @param position Poisition
     * @param view     View
     * @param group    View Group
     * @return View für eine Zeile
     */

    @Override
    public View getView(final int position, View view, ViewGroup group) {
        final Infotainment item = list.get(position);

        // The inflater is fetched on the first call to getView and kept for later calls.
        if (inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // Example: with the preference stored as true, rows use campaign_row_layout; with false or
        // no value, campaign_row_layout_compact.
        int layout = (utils.getPrefs().getBoolean("con_menu_filter_1", defaultLayout) ? R.layout.campaign_row_layout : R.layout.campaign_row_layout_compact);

        // An id of -999 marks a header item: only its title is shown and no click, media or
        // tracking logic runs for it.
        if (item.getId() == -999) {
            // HEADER
            view = inflater.inflate(R.layout.campaign_row_layout_header, group, false);
            // This holder keeps layout 0, and Android layout resource ids are never 0, so a
            // recycled header view never matches a content layout and is re-inflated below.
            ViewHolder holder = new ViewHolder();
            holder.campaign_header_title = view.findViewById(R.id.campaign_header_title);
            holder.campaign_header_title.setTypeface(font);
            holder.campaign_header_title.setText(item.getTitle());
            view.setTag(holder);
        } else {
            // NORMAL ROW
            if (view != null && ((ViewHolder) view.getTag()).layout == layout) {
                Log.i(TAG, "same layout");
            } else {
                Log.i(TAG, "new layout");
                // A new view is inflated when there is nothing to recycle or the recycled view was
                // built for the other layout, so switching the preference rebuilds rows instead of
                // reusing views without the right children.
                view = inflater.inflate((layout), group, false);
                // Normal
                ViewHolder holder = new ViewHolder();
                holder.text_tv = view.findViewById(R.id.campaign_text_list);
                holder.title_tv = view.findViewById(R.id.campaign_title_list);
                holder.image_iv = view.findViewById(R.id.campaign_image_list);
                holder.campaign_yt_iv = view.findViewById(R.id.campaign_yt_iv);
                holder.campaign_audio_iv = view.findViewById(R.id.campaign_audio_iv);
                holder.campaign_web_iv = view.findViewById(R.id.campaign_web_iv);
                holder.campaign_tts_iv = view.findViewById(R.id.campaign_tts_iv);
                holder.campaign_shop_iv = view.findViewById(R.id.campaign_shop_iv);
                holder.campaign_info_iv = view.findViewById(R.id.con_type_iv);

                holder.layout = layout;

                holder.text_tv.setTypeface(font);
                holder.title_tv.setTypeface(font);
                view.setTag(holder);
            }

            // set values
            ViewHolder holder = (ViewHolder) view.getTag();

            // Stored on every bind because the layout comparison above reads it when this view is
            // recycled next.
            holder.layout = layout;
            holder.type = item.getElementType();
            // The item is looked up again by position when the row is clicked, so the details
            // screen gets whatever the list holds at that position at click time.
            // FLAG_ACTIVITY_NEW_TASK lets the start work when the context is not an activity.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CampaignDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    String extra = utils.getGson().toJson(list.get(position));
                    Log.i(TAG, "extra: " + extra);
                    intent.putExtra("feature_activity_name", list.get(position).getTitle());
                    intent.putExtra("data", extra);
                    intent.setAction(intent.getAction());

                    // The same serialized item is also stored on the utilities singleton,
                    // alongside the intent extra, before the details activity starts.
                    utils.setTempNvp("data", extra);
                    utils.setInfotainment(list.get(position));


                    context.startActivity(intent);
                }
            });


            // Computed once per bind and captured by the web click listener for its tracking call.
            int contentType = TrmTracker.getContentType(item);
            // INFOTYPE
            if (item.getRatingUnits() > 0) {
                // Rating units take priority over voting options. With neither, the icon is
                // hidden, so a recycled row does not keep a rate or vote badge.
                holder.campaign_info_iv.setImageResource(R.drawable.info_type_rate);
                holder.campaign_info_iv.setVisibility(View.VISIBLE);
            } else if (item.getVotingOptions() != null && !item.getVotingOptions().equals("")) {
                holder.campaign_info_iv.setImageResource(R.drawable.info_type_vote);
                holder.campaign_info_iv.setVisibility(View.VISIBLE);
            } else {
                holder.campaign_info_iv.setImageResource(R.drawable.info_type_info);
                holder.campaign_info_iv.setVisibility(View.GONE);
            }
            // When there is a first feedback element, only the badge image is replaced: correct
            // answers give the rate image, otherwise the vote image. Visibility stays as the
            // branch above set it.
            if (item.getFeedbackElements() != null && item.getFeedbackElements().size() > 0 && item.getFeedbackElements().get(0) != null) {
                if (item.getFeedbackElements().get(0).getCorrectAnswers() != null && !item.getFeedbackElements().get(0).getCorrectAnswers().equals("")) {
                    holder.campaign_info_iv.setImageResource(R.drawable.info_type_rate);
                } else {
                    holder.campaign_info_iv.setImageResource(R.drawable.info_type_vote);
                }
            }

            // Empty or null text clears text_tv, so a recycled row does not show the previous
            // row's text.
            if (item.getText() != null && !item.getText().equals("")) {

                // Legacy HTML mode turns the item text's markup into styled text for the row.
                holder.text_tv.setText(Html.fromHtml((item.getText()), Html.FROM_HTML_MODE_LEGACY));
            } else {
                holder.text_tv.setText("");
            }
            holder.title_tv.setText(item.getTitle());


            // A missing or empty image reference hides the image view, so a recycled row does not
            // show the previous item's picture.
            if (item.getImageRef() == null || item.getImageRef().equals("")) {
                holder.image_iv.setVisibility(View.GONE);
            } else {
                holder.image_iv.setVisibility(View.VISIBLE);
                // The check is case sensitive: "pic.gif" loads as an animated GIF, "pic.GIF"
                // through the normal loader. Both cache all variants on disk and show the loading
                // icon until the image arrives.
                if (item.getImageRef().endsWith(".gif")) {
                    glide.asGif().load(item.getImageRef()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_loading).autoClone()).into(holder.image_iv);
                } else {
                    glide.load(item.getImageRef()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_loading).autoClone()).into(holder.image_iv);
                }
            }


            // Speech playback is left to the listener from setMediaClickListener, which receives
            // the item of this row.
            holder.campaign_tts_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i(TAG, "read: " + item.getTitle());

                    clickListener.onTtsClicked(item);

                }
            });
            // With no video reference, the button is hidden and its click handler removed, since a
            // recycled view may still hold the previous item's handler.
            if (item.getYoutubeRef() == null || item.getYoutubeRef().equals("")) {
                glide.load(R.drawable.you_tube_small_gray).into(holder.campaign_yt_iv);
                holder.campaign_yt_iv.setOnClickListener(null);
                holder.campaign_yt_iv.setVisibility(View.GONE);
            } else {
                glide.load(R.drawable.you_tube_small).into(holder.campaign_yt_iv);
                holder.campaign_yt_iv.setVisibility(View.VISIBLE);
                holder.campaign_yt_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i(TAG, "youtube: " + item.getYoutubeRef());
                        String[] parts = item.getYoutubeRef().split("v=");
                        String link = parts.length > 1 ? parts[1] : Uri.parse(item.getYoutubeRef()).getLastPathSegment();
                        watchYoutubeVideo(link, item.getYoutubeRef());
                    }
                });
            }
            // Same pattern as the video button: no audio reference means hidden button and no
            // handler; otherwise a click hands the item to the media listener.
            if (item.getAudioRef() == null || item.getAudioRef().equals("")) {
                glide.load(R.drawable.campaign_audio_icon_gray).into(holder.campaign_audio_iv);
                holder.campaign_audio_iv.setOnClickListener(null);
                holder.campaign_audio_iv.setVisibility(View.GONE);
            } else {
                glide.load(R.drawable.campaign_audio_icon).into(holder.campaign_audio_iv);
                holder.campaign_audio_iv.setVisibility(View.VISIBLE);
                holder.campaign_audio_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i(TAG, "audio: " + item.getAudioRef());
                        clickListener.onAudioClicked(item);
                    }
                });
            }
            // A web reference opens the URL in whatever app handles ACTION_VIEW, then records a
            // tracking event with the content type computed above.
            if (item.getWebRef() == null || item.getWebRef().equals("")) {
                glide.load(R.drawable.globe_icon_gray).into(holder.campaign_web_iv);
                holder.campaign_web_iv.setOnClickListener(null);
                holder.campaign_web_iv.setVisibility(View.GONE);
            } else {
                glide.load(R.drawable.ic_link).into(holder.campaign_web_iv);
                holder.campaign_web_iv.setVisibility(View.VISIBLE);
                holder.campaign_web_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i(TAG, "web: " + item.getWebRef());
                        Intent browserIntent;
                        String url = item.getWebRef();

                        browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(browserIntent);

                        // tracking
                        TrmTracker.getInstance(context).track(TAG, item.getTitle(), 5, contentType, item.getGroupRef());
                    }
                });
            }

            // Runs after the audio branch, so the image finally shown on the audio button depends
            // only on the playing flag: green while this item's audio plays.
            glide.load((item.isAudioPlaying() ? R.drawable.campaign_audio_icon_green : R.drawable.campaign_audio_icon)).into(holder.campaign_audio_iv);

            // The speech button has no visibility branch; only its icon changes, green while
            // speech for this item plays.
            glide.load(item.isTtsPlaying() ? R.drawable.campaign_tts_icon_green : R.drawable.campaign_tts_icon).into(holder.campaign_tts_iv);


            Log.i(TAG, "storeRef: " + item.getStoreRef());
            // A positive store reference shows the shop button. A click looks the store up and, if
            // one is found, makes it the current store in the utilities singleton; otherwise
            // nothing happens.
            if (item.getStoreRef() > 0) {
                Log.i(TAG, "has store");
                holder.campaign_shop_iv.setVisibility(View.VISIBLE);
                holder.campaign_shop_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Store store = utils.getStoreByRef(item.getStoreRef());
                        if (store == null) {
                            return;
                        }

                        utils.setStore(store);
                    }
                });
            } else {
                Log.i(TAG, "NO store");
                holder.campaign_shop_iv.setVisibility(View.GONE);
            }

            // tracking
            TrmTracker.getInstance(context).track(TAG, item.getTitle(), 1, contentType, item.getGroupRef());
        }

        // Every bind of a content row sends a tracking event, so a row that scrolls back into view
        // or is redrawn by notifyDataSetChanged is tracked again.
        return view;
    }

    @SuppressWarnings("unused")
    private void startYoutube(String ref) {
    }

    /**
     * Empties the shared list and copies the new items in, then redraws. The argument must be a
     * different list object, because clearing first would empty it too.
     */
    public void refill(List<Infotainment> list) {
        intl.clear();
        positionLayoutMap.clear();
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Tries the video app's URI scheme with the bare id. If no activity handles it, startActivity
     * throws ActivityNotFoundException and the full reference URL is opened instead.
     */
    public void watchYoutubeVideo(String id, String fallBackUrl) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fallBackUrl));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Items are matched by id, not by object. Matching items get the given audio flag; all other
     * items lose both flags, and speech is turned off on every item, so at most one id shows as
     * playing.
     */
    public void setAudioPlaying(Infotainment item, boolean value) {
        if (list == null) return;
        for (Infotainment infotainment : list
        ) {
            if (infotainment.getId() == item.getId()) {
                infotainment.setAudioPlaying(value);
                infotainment.setTtsPlaying(false);
            } else {
                infotainment.setTtsPlaying(false);
                infotainment.setAudioPlaying(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Matching items get the given speech flag and all others lose it; audio is turned off on
     * every item, since both kinds never show as playing together.
     */
    public void setTtsPlaying(Infotainment item, boolean value) {
        if (list == null) return;
        for (Infotainment infotainment : list
        ) {
            if (infotainment.getId() == item.getId()) {
                infotainment.setTtsPlaying(value);
            } else {
                infotainment.setTtsPlaying(false);
            }
            infotainment.setAudioPlaying(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Sets the audio flag on every item at once, for example false to clear all green audio icons,
     * then redraws.
     */
    public void setAudioPlaying(boolean value) {
        if (list == null) return;
        for (Infotainment infotainment : list
        ) {
            infotainment.setAudioPlaying(value);
        }
        notifyDataSetChanged();
    }

    public void setTtsPlaying(boolean value) {
        if (list == null) return;
        for (Infotainment infotainment : list
        ) {
            infotainment.setTtsPlaying(value);
        }
        notifyDataSetChanged();
    }

    /**
     * Must be set before a user taps a speech or audio button, since those clicks call this
     * listener directly.
     */
    public void setMediaClickListener(OnInfotainmentMediaClickListener onInfotainmentMediaClickListener) {
        clickListener = onInfotainmentMediaClickListener;
    }

    public interface OnInfotainmentMediaClickListener {
        void onTtsClicked(Infotainment infotainment);

        void onAudioClicked(Infotainment infotainment);
    }

    /**
     * Receives speech and audio button clicks from rows; set only through setMediaClickListener.
     */
    private OnInfotainmentMediaClickListener clickListener;

    /**
     * Orders items by one of three keys chosen at construction; any other order type makes every
     * pair compare as equal.
     */
    public class MyComparatorB implements java.util.Comparator<Infotainment> {
        public static final int ALPHA = 1;
        public static final int LAST_ACT = 2;
        public static final int GROUP = 3;
        private int orderType;
        public MyComparatorB(int orderType) {
            this.orderType = orderType;
        }
        @Override
        public int compare(Infotainment o1, Infotainment o2) {
            int compared = 0;
            // LAST_ACT orders by ascending id. Example: ids 7 and 3 give 4, so the item with id 3
            // comes first.
            switch (orderType) {
                case LAST_ACT:
                    // use ID
                    compared = o1.getId() - o2.getId();
                    break;
                // With different element types, their difference decides. With equal types the
                // case has no break and falls through to the title comparison, so titles sort
                // items within a group.
                case GROUP:
                    compared = o1.getElementType() - o2.getElementType();
                    if (compared != 0) {
                            break;
                    }
                case ALPHA:
                    // Titles compare with String.compareTo, so the order is case sensitive and
                    // uppercase letters sort before lowercase.
                    compared = o1.getTitle().compareTo(o2.getTitle());
                    break;
            }
            return compared;
        }
    }

    /**
     * Caches the child views of an inflated row so a recycled view is rebound without more
     * findViewById calls. Header views fill only the header title; content views fill the other
     * fields.
     */
    public static class ViewHolder {
        protected TextView title_tv;
        protected TextView text_tv;
        protected ImageView campaign_yt_iv;
        protected ImageView campaign_audio_iv;
        protected ImageView campaign_web_iv;
        protected ImageView campaign_tts_iv;
        protected ImageView campaign_shop_iv;
        protected ImageView image_iv;
        protected ImageView campaign_info_iv;
        int type;
        protected TextView campaign_header_title;
        /**
         * The layout resource this view was inflated with, compared in getView to decide if the
         * view can be reused.
         */
        int layout;
    }
}
