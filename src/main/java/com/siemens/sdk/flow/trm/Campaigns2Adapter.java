/*
 * Binds a list of Infotainment entries to RecyclerView rows. An entry whose id is -999 becomes a
 * header row that shows only its title; every other entry becomes a content row with text, an
 * image and icons for YouTube, audio, web, text-to-speech and a store. Clicking a row opens the
 * detail activity; the icons start viewers or pass the entry to the media click listener. The
 * playing setters change flags on the shared entries and call notifyDataSetChanged, so
 * onBindViewHolder redraws the audio and TTS icons in green for the active entry.
 */
package com.siemens.sdk.flow.trm;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.location.Location;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.trm.data.json.campaign.FeedbackElement;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;
import com.siemens.sdk.flow.trm.data.json.fnb.Store;
import com.siemens.sdk.flow.utils.TrmTracker;
import com.siemens.sdk.flow.utils.Utils;

import talnolor.ConfigInitializer;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import talnolor.LogHelper;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Campaigns2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = Campaigns2Adapter.class.getSimpleName();
    private static final boolean ANIMATION_ENABLED = false;
    /**
     * 1000 * 60 * 60 * 24 = 86,400,000 ms, which still fits in the int arithmetic before it is
     * widened to long.
     */
    private static final long DAY = 1000 * 60 * 60 * 24;
    ViewHolder viewHolder;
    Typeface font;
    /**
     * Cleared by the constructor and by refill, together with intList, whenever the list contents
     * are replaced.
     */
    Map<Integer, Integer> positionLayoutMap = new HashMap<Integer, Integer>();
    boolean showMore = false;
    List<Integer> intList = new ArrayList<Integer>();
    private List<Infotainment> list;
    private final Context context;
    Activity app;
    long startTimestamp;
    Location lastLocation;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    SimpleDateFormat sdf2 = new SimpleDateFormat("dd.MM.");
    SimpleDateFormat sdf3 = new SimpleDateFormat("EEE");
    SimpleDateFormat sdf4 = new SimpleDateFormat("EEEE");
    SimpleDateFormat sdf5 = new SimpleDateFormat("dd.MM.yyyy");
    boolean defaultLayout = false;
    Utils utils;
    private CampaignsAdapter.OnInfotainmentMediaClickListener clickListener;

    private RequestManager glide;


    public Campaigns2Adapter(Context context, List<Infotainment> list, Activity app) {
        this.context = context;
        utils = Utils.getInstance();
        // One RequestManager serves every bind, and Glide ties its loads to the lifecycle of this
        // context.
        glide = Glide.with(context);
        positionLayoutMap.clear();
        // The typeface is loaded once here and shared by every holder. Typeface.createFromAsset
        // throws if the font asset is missing, so construction fails in that case.
        font = Typeface.createFromAsset(context.getAssets(), "OpenSans-CondLight.ttf");
        this.list = list;
        this.app = app;

        ConfigInitializer.init(context);
        startTimestamp = new Date().getTime() + 800;
    }

    public Infotainment getItemByPosition(int pos) {
        return list.get(pos);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 makes onCreateViewHolder inflate the header layout, and type 2 makes it inflate a
        // content layout. Only the id decides this, so an entry with id -999 always shows as a
        // header, whatever its other fields hold.
        if (list.get(position).getId() == -999) return 1;
        else return 2;
    }

    public List<Infotainment> getItems() {
        return list;
    }

    public int getListSize() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final Infotainment infotainment = list.get(position);
        final Date now = new Date();


        if (viewHolder instanceof ViewHolderHeader) {

            ViewHolderHeader vh = (ViewHolderHeader) viewHolder;


            vh.campaign_header_title.setText(infotainment.getTitle());
            vh.campaign_header_title.setTypeface(font);

        } else {

            final ViewHolder vh = (ViewHolder) viewHolder;
            // The click handler uses the infotainment captured at bind time, so it opens the
            // entry this row shows even if refill or setList changes the list before the click.
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(getAdapterContext(Campaigns2Adapter.this), CampaignDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // The same JSON goes into the intent extra and into Utils' temporary store,
                    // and the entry object itself is also handed to Utils. The detail activity can
                    // therefore read it from any of the three.
                    String json = utils.getGson().toJson(infotainment);
                    LogHelper.log("extra: ", json, Campaigns2Adapter.getLogTag());
                    intent.putExtra("feature_activity_name", infotainment.getTitle());
                    intent.putExtra("data", json);
                    intent.setAction(intent.getAction());
                    utils.setTempNvp("data", json);
                    utils.setInfotainment(infotainment);
                    getAdapterContext(Campaigns2Adapter.this).startActivity(intent);
                }
            });


            if (infotainment == null) return;
            // Computed once per bind and captured by the web click handler, so tracking at bind
            // time and on click reports the same content type.
            int ELEMENT_TYPE = TrmTracker.getContentType(infotainment);
            // Rating units take priority over voting options. With no rating units, empty or null
            // voting options hide the icon, and any voting options show the vote icon.
            if (infotainment.getRatingUnits() > 0) {
                vh.campaign_info_iv.setImageResource(R.drawable.info_type_rate);
                vh.campaign_info_iv.setVisibility(View.VISIBLE);
            } else {
                if (infotainment.getVotingOptions() == null || infotainment.getVotingOptions().equals("")) {
                    vh.campaign_info_iv.setImageResource(R.drawable.info_type_info);
                    vh.campaign_info_iv.setVisibility(View.GONE);
                } else {
                    vh.campaign_info_iv.setImageResource(R.drawable.info_type_vote);
                    vh.campaign_info_iv.setVisibility(View.VISIBLE);
                }
            }
            // When feedback elements exist, the first one overrides only the image and not the
            // visibility. For example, with 0 rating units, no voting options and a first element
            // with correct answers, the image becomes the rate icon but the view stays GONE.
            if (infotainment.getFeedbackElements() != null && infotainment.getFeedbackElements().size() > 0 && infotainment.getFeedbackElements().get(0) != null) {
                if (((FeedbackElement) infotainment.getFeedbackElements().get(0)).getCorrectAnswers() != null && !((FeedbackElement) infotainment.getFeedbackElements().get(0)).getCorrectAnswers().equals("")) {
                    vh.campaign_info_iv.setImageResource(R.drawable.info_type_rate);
                } else {
                    vh.campaign_info_iv.setImageResource(R.drawable.info_type_vote);
                }
            }

            // With empty text the view is cleared, so it does not keep the text of the row it
            // was recycled from.
            if (infotainment.getText() != null && !infotainment.getText().equals("")) {
                vh.text_tv.setText(Html.fromHtml(infotainment.getText(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                vh.text_tv.setText("");
            }

            vh.title_tv.setText(infotainment.getTitle());


            if (infotainment.getImageRef() == null || infotainment.getImageRef().equals("")) {
                vh.image_iv.setVisibility(View.GONE);
            } else {
                vh.image_iv.setVisibility(View.VISIBLE);

                // The suffix test is case-sensitive, so a ref ending in ".GIF" takes the
                // static-image branch.
                if (infotainment.getImageRef().endsWith(".gif")) {
                    glide
                            .asGif()  // Gifs
                            .load(infotainment.getImageRef()) // Image ref
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_loading).autoClone()) // Configure and apply the default options
                            .into(vh.image_iv); // Apply to imageview
                } else {
                    glide
                            .load(infotainment.getImageRef()) // Image ref
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_loading).autoClone()) // Configure and apply the default options

                            .into(vh.image_iv); // Apply to imageview
                }
            }

            // The handler calls the media click listener directly, so setMediaClickListener must
            // be called before any TTS or audio icon can be clicked.
            vh.campaign_tts_iv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Log.i(TAG, "read: " + infotainment.getTitle());
                    getMediaClickListener(Campaigns2Adapter.this).onTtsClicked(infotainment);

                }
            });


            // Each media branch clears the listener when it hides its icon, so a recycled row does
            // not keep the handler of the entry it showed before.
            if ((infotainment.getYoutubeRef() == null || infotainment.getYoutubeRef().equals(""))) {
                glide.load(R.drawable.you_tube_small_gray).into(vh.campaign_yt_iv);
                vh.campaign_yt_iv.setOnClickListener(null);
                vh.campaign_yt_iv.setVisibility(View.GONE);

            } else {
                glide.load(R.drawable.you_tube_small).into(vh.campaign_yt_iv);
                vh.campaign_yt_iv.setVisibility(View.VISIBLE);

                vh.campaign_yt_iv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Log.i(TAG, "youtube: " + infotainment.getYoutubeRef());

                        // A ref containing "watch?v=abc123" splits into two parts and gives
                        // "abc123". A ref with no "v=" gives a single part, so the last path
                        // segment of the parsed URI is used instead, for example "abc123" from a
                        // path ending in "/abc123".
                        String[] parts = infotainment.getYoutubeRef().split("v=");
                        String videoId = parts.length > 1 ? parts[1] : Uri.parse(infotainment.getYoutubeRef()).getLastPathSegment();

                        // The YouTube app is tried first; if no activity handles that scheme, the
                        // original ref is opened as a web URI.
                        watchYoutubeVideo(videoId, infotainment.getYoutubeRef());

                    }
                });
            }

            if (infotainment.getAudioRef() == null || infotainment.getAudioRef().equals("")) {
                glide.load(R.drawable.campaign_audio_icon_gray).into(vh.campaign_audio_iv);
                vh.campaign_audio_iv.setOnClickListener(null);
                vh.campaign_audio_iv.setVisibility(View.GONE);
            } else {
                glide.load(R.drawable.campaign_audio_icon).into(vh.campaign_audio_iv);
                vh.campaign_audio_iv.setVisibility(View.VISIBLE);

                vh.campaign_audio_iv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Log.i(TAG, "audio: " + infotainment.getAudioRef());
                        getMediaClickListener(Campaigns2Adapter.this).onAudioClicked(infotainment);


                    }
                });
            }

            if (infotainment.getWebRef() == null || infotainment.getWebRef().equals("")) {
                glide.load(R.drawable.globe_icon_gray).into(vh.campaign_web_iv);
                vh.campaign_web_iv.setOnClickListener(null);
                vh.campaign_web_iv.setVisibility(View.GONE);
            } else {
                glide.load(R.drawable.ic_link).into(vh.campaign_web_iv);
                vh.campaign_web_iv.setVisibility(View.VISIBLE);

                vh.campaign_web_iv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Log.i(TAG, "web: " + infotainment.getWebRef());

                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(infotainment.getWebRef()));
                        // NEW_TASK is needed because the adapter context may not be an Activity,
                        // and starting an activity from a non-Activity context requires this flag.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getAdapterContext(Campaigns2Adapter.this).startActivity(i);

                        TrmTracker.getInstance(getAdapterContext(Campaigns2Adapter.this)).track(TAG, infotainment.getTitle(), 5, ELEMENT_TYPE, infotainment.getGroupRef());

                    }
                });
            }

            // These loads run after the visibility branches above, so they replace the icon loaded
            // there: green for the entry currently playing, normal otherwise. The setAudioPlaying
            // and setTtsPlaying methods trigger this through notifyDataSetChanged.
            glide.load(infotainment.isAudioPlaying() ? R.drawable.campaign_audio_icon_green : R.drawable.campaign_audio_icon).into(vh.campaign_audio_iv);
            glide.load(infotainment.isTtsPlaying() ? R.drawable.campaign_tts_icon_green : R.drawable.campaign_tts_icon).into(vh.campaign_tts_iv);

            Log.i(TAG, "storeRef: " + infotainment.getStoreRef());

            // Only a positive store ref shows the shop icon. On click, the store is resolved
            // lazily, and a ref that Utils cannot resolve leaves the click with no effect.
            if (infotainment.getStoreRef() > 0) {
                Log.i(TAG, "has store");
                vh.campaign_shop_iv.setVisibility(View.VISIBLE);

                vh.campaign_shop_iv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Store store = utils.getStoreByRef(infotainment.getStoreRef());


                        if (store == null) return;
                        utils.setStore(store);

                    }
                });
            } else {
                Log.i(TAG, "NO store");
                vh.campaign_shop_iv.setVisibility(View.GONE);
            }

            // Runs on every bind, so scrolling back to a row or any notifyDataSetChanged tracks
            // the entry again rather than once per entry.
            TrmTracker.getInstance(context).track(TAG, infotainment.getTitle(), 1, ELEMENT_TYPE, infotainment.getGroupRef());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {

        // inflate the layout
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RecyclerView.ViewHolder vh = null;
        // The compact layout is the default. The preference is read each time a holder is created,
        // so a change applies only to holders created after it; existing holders keep their layout
        // when recycled.
        int layoutVariable = R.layout.campaign_row_layout_compact;

        if (utils.getPrefs().getBoolean("con_menu_filter_1", defaultLayout))
            layoutVariable = R.layout.campaign_row_layout;

        if (viewType == 1) {
            View view = inflater.inflate(R.layout.campaign_row_layout_header, viewGroup, false);
            vh = new ViewHolderHeader(view);
        } else {
            View view = inflater.inflate(layoutVariable, viewGroup, false);
            vh = new ViewHolder(view);
        }
        return vh;
    }

    /**
     * The list object held by the adapter is emptied and refilled in place. Because it is cleared
     * before addAll, passing that same list object as items leaves the adapter empty.
     */
    public void refill(List<Infotainment> items) {
        intList.clear();
        positionLayoutMap.clear();
        list.clear();
        list.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Entries are matched by id. The match gets the given audio state, and every entry has TTS
     * turned off, so audio and TTS are never marked playing at once. Any entries sharing that id
     * are all updated.
     */
    public void setAudioPlaying(Infotainment infotainment, boolean playing){
        if (list == null) return;
        for (Infotainment infotainment1 : list) {
            if (infotainment1.getId() == infotainment.getId()) {
                infotainment1.setAudioPlaying(playing);
                infotainment1.setTtsPlaying(false);
            } else {
                infotainment1.setTtsPlaying(false);
                infotainment1.setAudioPlaying(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Sets the audio flag on every entry and leaves the TTS flags as they are.
     */
    public void setAudioPlaying(boolean playing) {
        if (list == null) return;
        for (Infotainment infotainment : list) {

            infotainment.setAudioPlaying(playing);

        }
        notifyDataSetChanged();
    }

    /**
     * Only the reference is swapped; there is no notify here, so the caller must notify the
     * adapter. Returning this allows chained calls.
     */
    public Campaigns2Adapter setList(List<Infotainment> list) {
        this.list = list;
        return this;
    }

    public void setMediaClickListener(CampaignsAdapter.OnInfotainmentMediaClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Mirrors the audio version: the entry with a matching id gets the TTS state, and every entry,
     * including the match, has audio turned off.
     */
    public void setTtsPlaying(Infotainment infotainment, boolean playing){
        if (list == null) return;
        for (Infotainment infotainment1 : list) {
            if (infotainment1.getId() == infotainment.getId()) {
                infotainment1.setTtsPlaying(playing);
            } else {
                infotainment1.setTtsPlaying(false);
            }
            infotainment1.setAudioPlaying(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Sets the TTS flag on every entry and leaves the audio flags untouched.
     */
    public void setTtsPlaying(boolean playing) {
        if (list == null) return;
        for (Infotainment infotainment : list) {
            infotainment.setTtsPlaying(playing);

        }
        notifyDataSetChanged();
    }





    /**
     * Looks up the row's views once per holder and sets the shared font, so onBindViewHolder only
     * fills in data. The tag lets code that holds just the row view get back to its holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        int layout;
        int type;
        protected TextView campaign_header_title;

        protected TextView text_tv;
        protected ImageView image_iv;
        protected ImageView campaign_shop_iv;
        protected ImageView campaign_yt_iv;
        protected ImageView campaign_audio_iv;
        protected ImageView campaign_web_iv;
        protected ImageView campaign_tts_iv;
        protected TextView title_tv;

        protected ImageView campaign_info_iv;


        public ViewHolder(View v) {
            super(v);

            text_tv = (TextView) v.findViewById(R.id.campaign_text_list);
            title_tv = (TextView) v.findViewById(R.id.campaign_title_list);
            image_iv = (ImageView) v.findViewById(R.id.campaign_image_list);
            campaign_yt_iv = (ImageView) v.findViewById(R.id.campaign_yt_iv);
            campaign_audio_iv = (ImageView) v.findViewById(R.id.campaign_audio_iv);
            campaign_web_iv = (ImageView) v.findViewById(R.id.campaign_web_iv);
            campaign_tts_iv = (ImageView) v.findViewById(R.id.campaign_tts_iv);
            campaign_shop_iv = (ImageView) v.findViewById(R.id.campaign_shop_iv);
            campaign_info_iv = (ImageView) v.findViewById(R.id.con_type_iv);


            text_tv.setTypeface(font);
            title_tv.setTypeface(font);
            v.setTag(this);


        }
    }

    /**
     * Only the header title is looked up here. The other fields stay null, and onBindViewHolder
     * sets only the title for this holder type.
     */
    public class ViewHolderHeader extends RecyclerView.ViewHolder {

        int layout;
        int type;
        protected TextView campaign_header_title;

        protected TextView text_tv;
        protected ImageView image_iv;
        protected ImageView campaign_shop_iv;
        protected ImageView campaign_yt_iv;
        protected ImageView campaign_audio_iv;
        protected ImageView campaign_web_iv;
        protected ImageView campaign_tts_iv;
        protected TextView title_tv;

        protected ImageView campaign_info_iv;

        public ViewHolderHeader(View v) {
            super(v);

            campaign_header_title = (TextView) v.findViewById(R.id.campaign_header_title);
            campaign_header_title.setTypeface(font);


            v.setTag(this);


        }
    }

    /**
     * Static accessors that the anonymous click handlers in onBindViewHolder use to reach the
     * adapter's context, listener and log tag.
     */
    public static Context getAdapterContext(Campaigns2Adapter a) {
        return a.context;
    }

    public static List getAdapterItems(Campaigns2Adapter a) {
        return a.list;
    }

    public static String getLogTag() {
        return TAG;
    }

    public static CampaignsAdapter.OnInfotainmentMediaClickListener getMediaClickListener(Campaigns2Adapter a) {
        return a.clickListener;
    }

    /**
     * As a non-static inner class, it can only be created through an adapter instance. Titles must
     * be non-null for the ALPHA and GROUP orders, because compareTo is called on them.
     */
    public class MyComparatorB implements Comparator<Infotainment> {
        public static final int ALPHA = 1;
        public static final int LAST_ACT = 2;
        public static final int GROUP = 3;
        private int orderType = ALPHA;

        public MyComparatorB(int orderType) {
            this.orderType = orderType;
        }

        @Override
        public int compare(Infotainment obj1, Infotainment obj2) {
            // ALPHA sorts by title. LAST_ACT sorts by ascending id, so ids 7 and 3 give 4 and put
            // 3 first. GROUP sorts by element type, then by title: types 2 and 1 put type 1 first,
            // and equal types fall back to title order. Any other orderType returns 0, which
            // leaves a stable sort in its original order.
            switch (orderType) {
                case ALPHA:
                    return obj1.getTitle().compareTo(obj2.getTitle());
                case LAST_ACT:
                    return obj1.getId() - obj2.getId();
                case GROUP:
                    int result = obj1.getElementType() - obj2.getElementType();
                    if (result == 0)
                        return obj1.getTitle().compareTo(obj2.getTitle());
                    else
                        return result;
                default:
                    return 0;
            }
        }
    }

    /**
     * Recolors a GradientDrawable background, or each GradientDrawable state of a
     * StateListDrawable; other states keep their colors. Any other background type returns without
     * changes. The same drawable is set back on the view, so it shows the new color.
     */
    public static void changeSolidColor(View v, int color) {
        Drawable solidColor = v.getBackground();
        if (solidColor instanceof StateListDrawable) {
            StateListDrawable stateListDrawable = (StateListDrawable) solidColor;
            for (int i = 0, count = stateListDrawable.getStateCount(); i < count; i++) {
                Drawable drawable = stateListDrawable.getStateDrawable(i);
                if (drawable instanceof GradientDrawable) {
                    ((GradientDrawable) drawable).setColor(color);
                }
            }
        } else if (solidColor instanceof GradientDrawable) {
            ((GradientDrawable) solidColor).setColor(color);
        } else {
            return;
        }
        v.setBackground(solidColor);
    }


    public void watchYoutubeVideo(String id, String web) {
        try {
            // The YouTube app's URI scheme carries the bare video id. ActivityNotFoundException is
            // thrown when no installed app handles it, and the catch block then opens the full ref
            // instead.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(web));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private void startYoutube(String id) {


    }

    public interface OnInfotainmentMediaClickListener {

        void onAudioClicked(Infotainment infotainment);

        void onTtsClicked(Infotainment infotainment);

    }


}
