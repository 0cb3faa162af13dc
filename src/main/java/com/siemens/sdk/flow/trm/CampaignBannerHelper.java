/*
 * Selects, builds and shows campaign banners for an app screen, and reacts when the user taps or
 * cancels them. getBanner takes the next banner in a per-screen rotation from Utils and checks it
 * against the banner's stored status and against session, presentation and comeback rules. Those
 * rules keep their counts under prefixed keys in ConfigInitializer. It then inflates a layout
 * chosen by banner and format type and puts it into the caller's container, or shows pop banners
 * in a Dialog. Tap and cancel listeners go through the static dispatch methods into
 * handleBannerClick and handleBannerCancel, which set status 2 or 3 and open the configured
 * target. While utils.shouldBufferBanners is set, requests are queued as BannerBuffer entries
 * until getBannersFromBuffer replays them.
 */
package com.siemens.sdk.flow.trm;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.Trm;
import com.siemens.sdk.flow.TrmExtParams;
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType;
import com.siemens.sdk.flow.loyalty.presentation.campaigns.details.LoyaltyCampaignDetailsActivity;
import com.siemens.sdk.flow.loyalty.presentation.vouchers.LoyaltyVouchersActivity;
import com.siemens.sdk.flow.poi.presentation.details.PoiDetailsActivity;
import com.siemens.sdk.flow.trm.data.event.MessageEvent;
import com.siemens.sdk.flow.trm.data.json.campaign.Banner;
import com.siemens.sdk.flow.trm.data.json.campaign.BannerParameters;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;
import com.siemens.sdk.flow.utils.TrmTicketing;
import com.siemens.sdk.flow.utils.TrmTracker;
import com.siemens.sdk.flow.utils.Utils;

import talnolor.ConfigInitializer;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import talnolor.ExceedsCount;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import talnolor.MatchesCount;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Builds and shows TRM campaign banners and pop-ups.
 */
@Keep
public class CampaignBannerHelper {
    /**
     * The location type value to represent no location.
     */
    public static final int TRM_LOCATION_TYPE_NONE = -1;


    /**
     * The location type value to represent the current location.
     */
    public static final int TRM_LOCATION_TYPE_CURRENT = 0;


    /**
     * The location type value to represent the home location.
     */
    public static final int TRM_LOCATION_TYPE_HOME = 1;


    /**
     * The location type value to represent the work location.
     */
    public static final int TRM_LOCATION_TYPE_WORK = 2;


    /**
     * The location type value to represent the destination location.
     */
    public static final int TRM_LOCATION_TYPE_DESTINATION = 3;


    /**
     * The location type value to represent the departure location.
     */
    public static final int TRM_LOCATION_TYPE_DEPARTURE = 4;

    /**
     * The location type value to represent the list of locations.
     */
    public static final int TRM_LOCATION_TYPE_ROUTES = 5;

    /**
     * The location type value to represent the departure location of the journey.
     */
    public static final int TRM_LOCATION_TYPE_JDEPARTURE = 6;
    /**
     * Serves both as the log tag and as the first argument of every TrmTracker.track call here, so
     * renaming the class also changes what tracking receives.
     */
    private static final String TAG = CampaignBannerHelper.class.getSimpleName();

    /**
     * The prefixes below are joined with a banner id to form ConfigInitializer keys; banner 42
     * gives "session_42", "present_42" and "comeback_42". Session keys serve the oncePerSession
     * rule, present keys the presentation rules and comeback keys the return rules after a click
     * or cancel.
     */
    private static final String SESSION_PREF = "session_";
    private static final String PRESENT_PREF = "present_";
    private static final String COMEBACK_PREF = "comeback_";
    /**
     * Joined with the screen name to form a SharedPreferences key that holds the id of the banner
     * last handed out for that screen; getNextBanner and getOrderedBanners both read and write it.
     */
    private static final String CURRENT_BANNER_PREF = "current_banner_";
    static final boolean SHOULD_REUSE_BANNER_VIEWS = false;
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);
    /**
     * Minimum gap of 30,000 ms (30 s) between location refreshes that getBanner triggers through
     * updateLastLocation.
     */
    private static final long LOC_UPDATE_OFFSET = 30000;
    /**
     * Bound to the application context, so image loads are not tied to the lifecycle of whichever
     * activity ctx holds later.
     */
    private RequestManager glide;
    /**
     * Starts as the constructor's context; every getBanner call with a non-null activity replaces
     * it, so later intents, dialogs and toasts use the most recent activity.
     */
    Context ctx;
    Utils utils;
    /**
     * <code>Typeface</code> for banner text
     */
    Typeface font;
    /**
     * <code>LayoutInflater</code> for banner layouts
     */
    LayoutInflater inf;
    Map<Integer, Integer> statusMap = new HashMap<>();
    /**
     * Requests queued while utils.shouldBufferBanners is set. BannerBuffer does not override
     * equals or hashCode, so every request is its own entry, and replay follows HashSet iteration
     * order rather than the order in which requests arrived.
     */
    HashSet<BannerBuffer> bannerBuffers = new HashSet<>();
    String lastStack = "###";
    View lastBannerTop;
    View lastBannerBottom;
    /**
     * Initialised at construction time, so updateLastLocation requests its first refresh only
     * after 30 s have passed; the constructor has already asked for one.
     */
    Date lastLocUpdate= new Date();
    /**
     * Ids are added when a banner is clicked and removed when checkComeback lets that banner come
     * back.
     */
    Set<Integer> clickedBanners = new HashSet<>();

    /**
     * Holds each inflated banner view under the key "formatType:hash"; a later inflation with the
     * same key replaces the entry, and onResume empties the map.
     */
    Map<String,View> layoutViewMap = new HashMap<>();

    public CampaignBannerHelper(Context ctx) {

        // Typeface.createFromAsset throws when the font asset is missing, so the helper cannot be
        // built without it. The two location requests give location-filtered banners data before
        // the first getBanner call.
        Log.i(TAG, "CampaignBannerHelper: constructor");
        this.ctx = ctx;
        font = Typeface.createFromAsset(ctx.getAssets(),"OpenSans-CondLight.ttf");
        glide = Glide.with(ctx.getApplicationContext());

        utils = Utils.getInstance();
        utils.requestLastLocation();
        utils.requestNewLocation();
    }


    /**
     * Dispatches the banner cancel touch event.
     *
     * @param v <code>View</code> the banner view.
     * @param view <code>View</code> the banner to cancel.
     */
    public static void dispatchCancel(CampaignBannerHelper helper, View v, View view) {
       // v is the cancel icon, whose tag carries the banner id; view is the whole banner that
       // cancelEvent removes or hides.
       helper.cancelEvent(v, view);
    }


    /**
     * Dispatches the banner click.
     *
     * @param minActivity <code>Activity</code> the banner activity.
     * @param currentView <code>View</code> the banner view.
     */
    public static void dispatchClick(CampaignBannerHelper helper, View currentView, Activity minActivity) {
        // Used by the listeners that getBanner and handlePopup install. It hides the tapped view
        // and then runs handleBannerClick with the banner id taken from the view's tag.
        helper.clickEvent(currentView, minActivity);
    }

    /**
     * Gets the tag.
     *
     * @return <code>String</code> the tag.
     */
    public static String getTag() {
        return TAG;
    }

    private void cancelEvent(View v, View view) {
        // The icon's tag must be the Integer banner id that the builders set on con_cancel_iv; the
        // unboxing cast fails for any other tag.
        int tag = (int) v.getTag();
        // With the next-gen setting, the whole banner view is detached from its parent. Otherwise
        // the view two levels above the icon is set to GONE and stays in the hierarchy.
        if (ctx.getResources().getBoolean(R.bool.setting_trm_next_gen)) {
            ((ViewGroup)view.getParent()).removeView(view);
        } else {
            ((View)v.getParent().getParent()).setVisibility(View.GONE);
        }
        // Recording runs after the view change, so the banner disappears even when the status
        // update or tracking later fails.
        handleBannerCancel(tag);
    }

    /**
     * Decides whether a clicked banner (status 2) may appear again, according to its comeback
     * type. Type 0 lets it back at once, type 1 never does, type 2 uses a view count and type 3 a
     * time window; any other type returns false. Every true result also resets the status to 0 and
     * drops the id from clickedBanners.
     */
    private boolean checkComeback(Banner banner) {
        Log.i(TAG, "checkComeback type: " + banner.getComebackType() + ", " + banner.getComebackParams());
        boolean res = true;
        long amount;
        String after;
        switch (banner.getComebackType()) {
            case 0:
                // Type 0 clears the comeback count and status unconditionally, so the banner goes
                // straight on to the presentation check.
                ConfigInitializer.clearSeen(COMEBACK_PREF + banner.getId());
                utils.putStatus(banner.getId(), 0);
                res = true;
                break;
            case 1:
                res = false;
                break;
            case 2:
                // The count limit comes from "ntimes" in the comeback params; a value that is not
                // numeric makes parseInt throw, and getBanner's outer catch turns that into a null
                // banner.
                String ntimes = utils.getParameterFromConfig2(banner.getComebackParams(), "ntimes");

                // The mark is recorded before the comparison, so the current call counts toward
                // ntimes. When the MatchesCount check passes, the count is cleared, so counting
                // starts again from zero after the banner returns.
                ConfigInitializer.markSeen(COMEBACK_PREF + banner.getId());
                res = ConfigInitializer.checkSeenCount(0, COMEBACK_PREF + banner.getId(), new MatchesCount(Integer.parseInt(ntimes)));
                if (res) {
                    ConfigInitializer.clearSeen(COMEBACK_PREF + banner.getId());
                    utils.putStatus(banner.getId(), 0);
                }
                break;
            case 3:
                // interval from the comeback params
                after = utils.getParameterFromConfig2(banner.getComebackParams(), "after");
                amount = Long.parseLong(utils.getParameterFromConfig2(banner.getComebackParams(), "amount", "1"));
                // Example: after "DAY" with amount 1 gives mtu = 86,400,000 ms. A click two hours
                // ago gives countFuture 1, so res becomes true and is inverted to false, and the
                // banner stays away. With the last click 25 hours ago, countFuture is 0, the keys
                // are cleared, the status is reset and the method returns true.
                long mtu = getMillisTimeUnit(after, amount);

                // These timestamps come from the comeback marks that handleBannerClick and
                // handleBannerCancel record. With none stored, res is false here and so ends as
                // true, meaning the banner may return.
                List<Long> timestamps = ConfigInitializer.seenLog.getTimestamps(COMEBACK_PREF + banner.getId());
                int countFuture = 0;

                if(!timestamps.isEmpty()) {
                    for (long timestamp : timestamps) {
                        // The comparison is strict, so a click exactly one window old no longer
                        // counts. An unknown unit gives a window of 0, so nothing counts and the
                        // banner always comes back.
                        if ((timestamp) > (new Date().getTime() - mtu)) {
                            countFuture++;
                        }
                    }
                    res=(countFuture>0);
                } else {
                    res=false;
                }
                if(!res){
                    ConfigInitializer.clearSeen(COMEBACK_PREF + banner.getId());
                    utils.putStatus(banner.getId(), 0);
                }
                // a click inside the interval keeps the banner away
                res = !res;

                break;
            default:
                res = false;
                break;

        }
        Log.i(TAG, "checkComeback: " + res);
        if (res==true){
            // A banner that is allowed back is no longer treated as clicked.
            clickedBanners.remove(banner.getId());
        }
        return res;
    }

    private View checkLastView(String posHash, View bannerView ) {
        String stack = posHash.split(":")[0];
        String pos = posHash.split(":")[1];
        View view = null;
        if (stack.split("_")[0].equals(lastStack)) {
            if (pos.equals("top")) {
                view = lastBannerTop;
            } else if (pos.equals("bottom")) {
                view = lastBannerBottom;
            }
        }
        return view;
    }

    private boolean checkOncePerSession(Banner b) {
        // The rule applies only when presentationParams carry a non-empty "oncePerSession"; in
        // every other case the banner passes.
        boolean res = true;
        String params = utils.getParameterFromConfig2(b.getPresentationParams(), "oncePerSession");
        Log.i(TAG, "checkOncePerSession params: " + params);
        if ((params != null) && (!params.equals(""))) {
            Log.i(TAG, "checkOncePerSession: checking");
            // Passes only while ConfigInitializer.isSeen reports the session key as unseen. A
            // passing call marks the key at once, so the next call sees the mark until getBanner
            // clears it after a successful comeback.
            res = !ConfigInitializer.isSeen(2, SESSION_PREF + b.getId());
            if(res) {
                ConfigInitializer.markSeen(SESSION_PREF + b.getId());
            }

        }
        Log.i(TAG, "checkOncePerSession res: " + res);
        return res;
    }

    private boolean checkPresentation(Banner banner) {
        Log.i(TAG, "checkPresentation type: " + banner.getPresentationType() + ", " + banner.getPresentationParams());
        // Starts false, so a presentation type outside 0 to 4 never shows the banner; a null type
        // returns false even earlier.
        boolean res = false;
        long amount;
        String every;
        Integer pt = banner.getPresentationType();
        if(pt == null) {
            return false;
        }
        switch (banner.getPresentationType()) {
            case 0:
                // Type 0 has no limit and always presents.
                res = true;
                break;
            case 1:
                String ntimes = utils.getParameterFromConfig2(banner.getPresentationParams(), "ntimes");
                // The session rule was already evaluated by getBanner before this check.
                res = true;

                if (res) {
                    ConfigInitializer.markSeen(PRESENT_PREF + banner.getId());
                    // Type 1 is a lifetime cap. This presentation is marked before the
                    // ExceedsCount(ntimes) check, so it counts itself. Once the check reports the
                    // count as exceeded, the banner stays blocked because nothing here clears the
                    // key.
                    boolean tooOften = ConfigInitializer.checkSeenCount(0, PRESENT_PREF + banner.getId(), new ExceedsCount(Integer.parseInt(ntimes)));
                    res = !tooOften;

                    if (tooOften) {
                        Log.i(TAG, "checkPresentation (1): presented too often");

                    } else {
                        Log.i(TAG, "checkPresentation (1): still presentable");
                    }
                }
                break;
            case 2:
                String version = utils.getParameterFromConfig2(banner.getPresentationParams(), "version");
                ntimes = utils.getParameterFromConfig2(banner.getPresentationParams(), "ntimes");

                // Type 2 with a "version" parameter presents only when it equals the library
                // versionCode, and then only while the key is unseen; on a mismatch res stays
                // false. Without a version, only the unseen check applies. A passing call marks
                // the key.
                if (version != null && (!version.equals(""))) {

                    int v = Integer.parseInt(version);
                    if (utils.LibBuildConfig().getVersionCode() == v) {
                        res = !ConfigInitializer.isSeen(1, PRESENT_PREF + banner.getId());
                    }
                } else {
                    res = !ConfigInitializer.isSeen(1, PRESENT_PREF + banner.getId());
                }
                if (res) {
                    ConfigInitializer.markSeen(PRESENT_PREF + banner.getId());
                }
                break;
            case 3:
                ntimes = utils.getParameterFromConfig2(banner.getPresentationParams(), "ntimes");

                // Type 3 marks first and then compares with MatchesCount(ntimes). On a match the
                // count is cleared and the banner shows, so it appears only on the calls where the
                // count matches and the cycle then starts again.
                ConfigInitializer.markSeen(PRESENT_PREF + banner.getId());
                res = ConfigInitializer.checkSeenCount(0, PRESENT_PREF + banner.getId(), new MatchesCount(Integer.parseInt(ntimes)));
                if (res) {
                    ConfigInitializer.clearSeen(PRESENT_PREF + banner.getId());
                }

                break;
            case 4:
                String numberOfTimes = utils.getParameterFromConfig2(banner.getPresentationParams(), "ntimes");
                every = utils.getParameterFromConfig2(banner.getPresentationParams(), "every");
                amount = 1;
                // ntimes is also the multiplier for the "every" unit, so the window spans ntimes
                // units; amount stays 1 when ntimes is empty.
                if ((numberOfTimes != null) && (!numberOfTimes.equals(""))) {
                    amount = Long.parseLong(numberOfTimes);

                }
                Date ts = null;
                List<Long> pTimestamps = ConfigInitializer.seenLog.getTimestamps(PRESENT_PREF + banner.getId());

                if(!pTimestamps.isEmpty()) {
                    // The newest stored timestamp is passed as the since argument; the window
                    // length itself comes from the unit and amount.
                    long lastPres = pTimestamps.get(pTimestamps.size() - 1);
                    ts = new Date(lastPres);
                }
                // Example: ntimes "2" with every "HOUR" gives mtu4 = 2 × 3,600,000 = 7,200,000 ms.
                long mtu4 = getMillisTimeUnit(every,amount,ts);

                // The mark is recorded before counting, so a blocked attempt is also logged and
                // keeps the recent count high.
                ConfigInitializer.markSeen(PRESENT_PREF + banner.getId());
                int maxTimes = Integer.parseInt(numberOfTimes);
                // count the presentations inside the interval, including this one
                List<Long> recentTimestamps = ConfigInitializer.seenLog.getTimestamps(PRESENT_PREF + banner.getId());
                boolean presentedTooOften = false;
                if (!recentTimestamps.isEmpty()) {
                    int countRecent = 0;
                    for (long timestamp : recentTimestamps) {
                        if (timestamp > (new Date().getTime() - mtu4)) {
                            countRecent++;
                        }
                    }
                    // Continuing the example: presentations at -90 min and -30 min plus this one
                    // give countRecent 3, which is more than 2, so the banner is blocked. If the
                    // oldest were 130 min old, the count would be 2 and the banner would show. A
                    // window of 0 counts nothing and never blocks.
                    presentedTooOften = countRecent > maxTimes;
                }
                res = !presentedTooOften;
                if (presentedTooOften) {
                    Log.i(TAG, "checkPresentation (4): presented too often since " + mtu4);
                } else {
                    Log.i(TAG, "checkPresentation (4): still presentable since " + mtu4);
                }
                break;
        }
        Log.i(TAG, "checkPresentation res: " + res);

        return res;
    }

    private void clickEvent(final View currentView, Activity minActivity) {
        clickEvent(currentView, true, minActivity);
    }

    private void clickEvent(View currentView, boolean hide, Activity minActivity) {
        // The tag must be the Integer banner id set by the builders; a null tag fails when it is
        // unboxed for handleBannerClick.
        Integer tag = (Integer) currentView.getTag();
        if (hide) {
            // When hide is true, the tapped banner is set to GONE before the click action runs, so
            // it disappears even if the action fails.
            currentView.setVisibility(View.GONE);
        }
        handleBannerClick(tag, minActivity);
    }

    private View getAdMobBanner(Banner banner, String hash) {
        // Returns null when the AdMob setting is off; getBanner treats that like having no banner
        // and hides the container.
        if (!ctx.getResources().getBoolean(R.bool.setting_trm_use_ad_mob)) {
            return null;
        }

        Log.i(TAG, "getBanner: I have AdMob Banner " + banner.getName());
        View view = getLayoutView(banner.getFormatType(), hash);

        final AdView mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The AdView starts GONE and becomes visible only in onAdLoaded, so a failed load leaves
        // the banner layout showing without an ad.
        mAdView.setVisibility(View.GONE);
        mAdView.setAdListener(new AdListener() {
            /**
             * Toast  for ads
             * @param s <code>String</code> text.
             */
            private void showToast(String s) {
                // A toast is shown for each ad event (loaded, opened, closed), using the helper's
                // current context.
                Toast.makeText(ctx, s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdClosed() {
                showToast("Ad closed.");
            }

            @Override
            public void onAdLoaded() {
                showToast("Ad loaded.");
                if (mAdView.getVisibility() == View.GONE) {
                    mAdView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdOpened() {
                showToast("Ad opened.");
            }
        });

        mAdView.loadAd(adRequest);
        // The banner id is set as the tag like on the other banners, but handleBannerClick returns
        // early for banner type 4, so a tap only hides the view.
        view.setTag(banner.getId());

        return view;
    }

    private View getInfotainmentBanner(View v, Banner banner, String hash) {
        int background;
        String header;
        String infoTitle;
        String text;
        int textColor;

        String imgRef;

        // The texts come from BannerParameters and from the Infotainment that the banner
        // references. A non-empty title parameter wins over the infotainment title, a non-empty
        // text parameter wins over the infotainment text, and the banner's own image wins over the
        // infotainment image.
        BannerParameters bannerParameters = new BannerParameters(banner, utils);
        // fromHtml(...).toString() strips markup, so the emptiness check further down works on
        // visible text; a title of "<b></b>" becomes "" and falls back to the infotainment title.
        header = Html.fromHtml(bannerParameters.getTitle(), Html.FROM_HTML_MODE_LEGACY).toString();
        final boolean onlyTitle = bannerParameters.isOnlyTitle();
        boolean onlyImage = bannerParameters.isOnlyImage();

        // The onlyImage flag forces layout 6 whatever format type the banner has.
        View view = getLayoutView(onlyImage?6:banner.getFormatType(), hash);
        ImageView iv = view.findViewById(R.id.campaign_image_banner);

        Infotainment info = utils.getInfotainmentById(banner.getInfotainmentRef());
        // Without a stored Infotainment, title, text and image all become empty strings, and the
        // image view keeps its layout default unless the banner brings its own image.
        if (info == null) {
            Log.i(TAG, "getBanner: no Infotainment stored");
            imgRef = "";
            infoTitle = "";
            text = "";
        } else {
            Log.i(TAG, "getBanner2: I have Infotainment " + info.getTitle());
            infoTitle = info.getTitle();
            text = info.getText();
            if ((info.getImageRef() != null) && (!info.getImageRef().equals(""))) {
                imgRef = info.getImageRef();
                iv.setVisibility(View.VISIBLE);
            } else {
                iv.setVisibility(View.GONE);
                imgRef = "";
            }
        }

        if ((banner.getImageRef() != null) && (!banner.getImageRef().equals(""))) {

            imgRef = banner.getImageRef();
            iv.setVisibility(View.VISIBLE);
        }
        if(onlyImage){
            ((TextView) view.findViewById(R.id.campaign_title_banner)).setText(Html.fromHtml(infoTitle, Html.FROM_HTML_MODE_LEGACY));
            ((TextView) view.findViewById(R.id.campaign_text_banner)).setText("");
            // Only a lowercase ".gif" suffix takes the asGif path. Image-only banners use
            // fitCenter without a placeholder so the whole picture shows; the other layouts crop
            // to fill and show the loading icon meanwhile.
            if (imgRef.endsWith(".gif")) {
                glide.asGif()
                        .load(imgRef)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .fitCenter()
                        ).into(iv);
            } else {
                glide.load(imgRef)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .fitCenter()
                        ).into(iv);
            }
        }else {
            if (imgRef.endsWith(".gif")) {
                glide.asGif()
                        .load(imgRef)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.icon_loading)
                                .centerCrop()
                        ).into(iv);
            } else {
                glide.load(imgRef)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.icon_loading)
                                .centerCrop()
                        ).into(iv);
            }
        }
        // An empty parameter title falls back to the infotainment title.
        if (header == null || header.equals("")) {
            header = infoTitle;
        }
        if (bannerParameters.getText() != null && !bannerParameters.getText().isEmpty()) {
            utils.getParameterFromConfig2(banner.getBannerParams(), "text", text);
            text = bannerParameters.getText();
        }
        ((TextView) view.findViewById(R.id.campaign_title_banner)).setText(Html.fromHtml(header, Html.FROM_HTML_MODE_LEGACY));
        // Title-only banners keep the text view's space (INVISIBLE) but empty it, so the layout
        // height stays the same.
        if (onlyTitle) {
            view.findViewById(R.id.campaign_text_banner).setVisibility(View.INVISIBLE);
            ((TextView) view.findViewById(R.id.campaign_text_banner)).setText("");
        } else {
            ((TextView) view.findViewById(R.id.campaign_text_banner)).setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
            view.findViewById(R.id.campaign_text_banner).setVisibility(View.VISIBLE);
        }
        // Color.parseColor throws IllegalArgumentException for an unreadable colour. Because the
        // builders run inside getBanner's first try, this leads to a null result without the
        // container being hidden.
        textColor = Color.parseColor(bannerParameters.getTextColor());
        background = Color.parseColor(bannerParameters.getBackground());



        ((TextView) view.findViewById(R.id.campaign_title_banner)).setTextColor(textColor);
        ((TextView) view.findViewById(R.id.campaign_text_banner)).setTextColor(textColor);
        ((TextView) view.findViewById(R.id.campaign_title_banner)).setTypeface(font);

        // Layouts use either a RelativeLayout or a LinearLayout root id; both are looked up, and
        // whichever exists gets the background colour.
        RelativeLayout rl = view.findViewById(R.id.campaign_rl_banner);
        if (rl != null) {
            rl.setBackgroundColor(background);
            rl = null;
        }

        LinearLayout ll = view.findViewById(R.id.campaign_banner_ll);
        if (ll != null) {
            ll.setBackgroundColor(background);
            ll = null;
        }

        // Image-only banners blank and hide both texts after the colours are applied, which
        // overrides the title and text set above.
        if(onlyImage) {
            ((TextView) view.findViewById(R.id.campaign_title_banner)).setText("");
            ((TextView) view.findViewById(R.id.campaign_text_banner)).setText("");
            view.findViewById(R.id.campaign_title_banner).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.campaign_text_banner).setVisibility(View.INVISIBLE);
        }

        // Both the root and the cancel icon carry the banner id: clickEvent reads the root's tag
        // and cancelEvent reads the icon's.
        view.setTag(banner.getId());
        view.findViewById(R.id.con_cancel_iv).setTag(banner.getId());

        return view;
    }

    private int getLayout(int formatType) {
        // Format 6 is also forced by the builders when onlyImage is set; any unknown format falls
        // back to the compact layout.
        switch (formatType) {
            case 1:
                return R.layout.campaign_banner_layout_compact;
            case 2:
                return R.layout.campaign_banner_layout_slim;
            case 3:
                return R.layout.campaign_banner_layout_simple;
            case 4:
                return R.layout.campaign_banner_layout_pop;
            case 5:
                return R.layout.campaign_banner_layout_admob;
            case 6:
                return R.layout.campaign_banner_layout_only_image;
            default:
                return R.layout.campaign_banner_layout_compact;
        }
    }

    private long getMillisTimeUnit(String unit) {
        return getMillisTimeUnit(unit,1);
    }

    private long getMillisTimeUnit(String unit,long amount) {
        // A since value of Date(0) is passed when the caller has none.
        return getMillisTimeUnit(unit, amount, new Date(0));
    }

    private long getMillisTimeUnit(String unit,long amount,Date since){
        // Returns a window length in milliseconds that ends now. Fixed units multiply amount; for
        // example "WEEK" with amount 2 gives 2 × 604,800,000 = 1,209,600,000. The THIS_ units
        // ignore amount and return the time elapsed since the start of the current hour, day,
        // week, month or minute.
        Date nowDate = new Date();
        Calendar now = Calendar.getInstance();
        Date todate;
        todate = new Date();


        if(since!=null){
            nowDate.getTime();
            since.getTime();
        }
        // Callers compare stored timestamps with now minus this value, so a longer window counts
        // more past marks.
        long millis;
        final long secondM = 1_000;
        final long minuteM = 60_000;
        final long hourM = 60 * minuteM;
        final long dayM = 24 * hourM;
        final long weekM = 7 * dayM;
        // One MONTH unit equals 30 days (2,592,000,000 ms).
        final long monthM = 30 * dayM;


        switch (unit) {
            case "SECOND":
                millis = amount * secondM;
                break;
            case "MINUTE":
                millis = amount * minuteM;
                break;
            case "HOUR":
                millis = amount * hourM;
                break;
            case "DAY":
                millis = amount * dayM;
                break;
            case "WEEK":
                millis = amount * weekM;
                break;
            case "MONTH":
                millis = amount * monthM;
                break;
            // Example: at 14:25:30 todate becomes 14:00:00, giving about 1,530,000 ms. The Date
            // setters keep the milliseconds, and the two Dates are taken moments apart, so the
            // result is close to whole seconds.
            case "THIS_HOUR":
                todate.setMinutes(0);
                todate.setSeconds(0);
                millis = nowDate.getTime()-todate.getTime();
                break;
            case "TODAY":
                // Example: at 09:15:00 the day start is 00:00:00, giving about 33,300,000 ms.
                todate.setHours(0);
                todate.setMinutes(0);
                todate.setSeconds(0);
                millis = nowDate.getTime()-todate.getTime();
                break;
            case "THIS_WEEK":
                // The start of the week follows the locale's first day of the week. In a
                // Monday-first locale on Wednesday at 10:00 the window reaches back to Monday
                // 00:00, about 208,800,000 ms.
                now.set(Calendar.DAY_OF_WEEK, now.getFirstDayOfWeek());
                todate = now.getTime();
                todate.setHours(0);
                todate.setMinutes(0);
                todate.setSeconds(0);
                millis = nowDate.getTime()-todate.getTime();
                break;
            case "THIS_MONTH":
                // getActualMinimum for DAY_OF_MONTH is 1. On the 5th at 06:00 the window is 4 days
                // and 6 hours, about 367,200,000 ms.
                now.set(Calendar.DAY_OF_MONTH, now.getActualMinimum(Calendar.DAY_OF_MONTH));
                todate = now.getTime();
                todate.setHours(0);
                todate.setMinutes(0);
                todate.setSeconds(0);
                millis = nowDate.getTime() - todate.getTime();
                break;
            case "THIS_MINUTE":
                todate.setSeconds(0);
                millis = (nowDate.getTime()- todate.getTime());
                break;
            default:
                // An unknown or misspelled unit gives 0: comeback type 3 then always lets the
                // banner return, and presentation type 4 never blocks it.
                millis=0;
        }
        return millis;
    }

    private Banner getNextBanner(String screen) {
        return getNextBanner(screen, -1);
    }

    private Banner getNextBanner(String screen, int position) {
        // A null or empty list from Utils yields null, and getBanner then hides the container.
        List<Banner> allBanners = utils.getFilteredBannersByScreen(screen);
        if ((allBanners != null) && (allBanners.size() != 0)) {
            // A fixed position picks by index, clamped to the last entry (position 5 with three
            // banners gives index 2), and does not touch the rotation key.
            if (position >= 0) {
                if (position > allBanners.size() - 1) {
                    return allBanners.get(allBanners.size() - 1);
                }
                return allBanners.get(position);
            }
            // The stored id defaults to 0, so on the first call the first banner with a positive
            // id is chosen.
            int lastBannerId = utils.getPrefs().getInt(CURRENT_BANNER_PREF + screen, 0);
            // Rotation depends on list order. Example: ids [3, 7, 9] with 7 stored returns 9 and
            // stores 9; the next call finds nothing above 9 and wraps to 3.
            for (Banner banner : allBanners) {
                if (banner.getId() > lastBannerId) {
                    utils.getPrefs().edit().putInt(CURRENT_BANNER_PREF + screen, banner.getId()).apply();
                    Log.i(TAG, "getNextBanner: " + banner.getName() + " (" + banner.getId() + ")");
                    return banner;
                }
            }
            // wrap around to the first banner of the screen
            Banner banner = allBanners.get(0);
            utils.getPrefs().edit().putInt(CURRENT_BANNER_PREF + screen, banner.getId()).apply();
            Log.i(TAG, "getNextBanner: " + banner.getName() + " (" + banner.getId() + ")");
            return banner;
        }
        return null;
    }

    private List<Banner> getNextBanners(String screen, int position) {
        List<Banner> orderdBanners = new ArrayList<>();

        Banner resp = null;
        List<Banner> allBanners = utils.getFilteredBannersByScreen(screen);
        if ((allBanners != null) && (allBanners.size() != 0)) {
            if (position >= 0) {
                if (position > allBanners.size() - 1) {
                    resp = allBanners.get(allBanners.size() - 1);
                    orderdBanners = Arrays.asList(resp);
                } else {
                    resp = allBanners.get(position);
                    orderdBanners = Arrays.asList(resp);
                }
            } else {
                orderdBanners = getOrderedBanners(allBanners, screen);
            }
        } else {
            orderdBanners = new ArrayList<>();
        }
        return orderdBanners;
    }

    private View getOnlyImageBanner(View v, Banner banner, String hash) {
        BannerParameters bannerParameters = new BannerParameters(banner, utils);
        Log.i(TAG, "getBanner: I have Banner " + banner.getName());

        String header = Html.fromHtml(bannerParameters.getTitle(), Html.FROM_HTML_MODE_LEGACY).toString();
        String text = bannerParameters.getText();
        int textColor = Color.parseColor(bannerParameters.getTextColor());
        int background = Color.parseColor(bannerParameters.getBackground());
        String imgRef = banner.getImageRef();
        boolean onlyImage = bannerParameters.isOnlyImage();

        View view = getLayoutView(onlyImage?6:banner.getFormatType(), hash);

        ImageView iv = view.findViewById(R.id.campaign_image_banner);
        if ((imgRef != null) && (!imgRef.equals(""))) {
            iv.setVisibility(View.VISIBLE);

            if(onlyImage) {
                if (imgRef.endsWith(".gif")) {
                    glide.asGif()
                            .load(imgRef)
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.drawable.icon_loading)
                                    .fitCenter()
                            ).into(iv);
                } else {
                    glide.load(imgRef)
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.drawable.icon_loading)
                                    .fitCenter()
                            ).into(iv);
                }
            } else {
                if (imgRef.endsWith(".gif")) {
                    glide.asGif()
                            .load(imgRef)
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.drawable.icon_loading)
                                    .centerCrop()
                            ).into(iv);
                } else {
                    glide.load(imgRef)
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.drawable.icon_loading)
                                    .centerCrop()
                            ).into(iv);
                }
            }

        } else {
            iv.setVisibility(View.GONE);
        }

        RelativeLayout rl = view.findViewById(R.id.campaign_rl_banner);
        if (rl != null) {
            rl.setBackgroundColor(background);
            rl = null;
        }

        LinearLayout ll = view.findViewById(R.id.campaign_banner_ll);
        if (ll != null) {
            ll.setBackgroundColor(background);
            ll = null;
        }

        ((TextView) view.findViewById(R.id.campaign_title_banner)).setText(Html.fromHtml(header, Html.FROM_HTML_MODE_LEGACY));
        ((TextView) view.findViewById(R.id.campaign_text_banner)).setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
        ((TextView) view.findViewById(R.id.campaign_title_banner)).setTextColor(textColor);
        ((TextView) view.findViewById(R.id.campaign_text_banner)).setTextColor(textColor);
        ((TextView) view.findViewById(R.id.campaign_title_banner)).setTypeface(font);

        if(onlyImage) {
            view.findViewById(R.id.campaign_title_banner).setVisibility(View.GONE);
            view.findViewById(R.id.campaign_text_banner).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.campaign_title_banner).setVisibility(View.VISIBLE);
            view.findViewById(R.id.campaign_text_banner).setVisibility(View.VISIBLE);
        }

        view.setTag(banner.getId());
        view.findViewById(R.id.con_cancel_iv).setTag(banner.getId());

        return view;
    }

    public static List<Banner> getOrderedBanners(List<Banner> banners, String screen) {
        // Returns the whole list rotated so that it starts at the next banner, and stores that
        // banner's id as current just like getNextBanner does.
        int lastBannerId = Utils.getInstance().getPrefs().getInt(CURRENT_BANNER_PREF+screen, 0);
        List<Banner> sorted = new ArrayList<>();
        boolean afterNext = false;

        // Example with ids [3, 7, 9] and 7 stored: this pass adds 9 and stores it, and the final
        // pass adds the ids up to 7, giving [9, 3, 7].
        for (Banner banner : banners) {
            if ((banner.getId() > lastBannerId) && (!afterNext)) {
                Utils.getInstance().getPrefs().edit().putInt(CURRENT_BANNER_PREF+screen, banner.getId()).apply();
                Log.i(TAG, "getNextBanner: " + banner.getName() + " (" + banner.getId() + ")");
                afterNext = true;
            }
            if(afterNext){
                sorted.add(banner);
            }
        }
        // When no id is above the stored one, rotation wraps: this pass starts at the first
        // positive id and adds it and every later banner. With 9 stored, the result is [3, 7, 9]
        // and 3 is stored.
        if(!afterNext) {
            for (Banner banner : banners) {
                if ((banner.getId() > 0) && (!afterNext)) {
                    Utils.getInstance().getPrefs().edit().putInt(CURRENT_BANNER_PREF + screen, banner.getId()).apply();
                    Log.i(TAG, "getNextBanner: " + banner.getName() + " (" + banner.getId() + ")");
                    afterNext = true;
                }
                if(afterNext){
                    sorted.add(banner);
                }
            }

            // Reset so that the final pass adds only ids of 0 or less and does not add again the
            // banners this pass already took.
            lastBannerId=0;
        }

        for (Banner banner : banners) {
            if(banner.getId() <= lastBannerId){
                sorted.add(banner);
            }
        }

        return sorted;
    }

    private View getPopBanner(Banner banner, String hash) {
        String title = "";
        String text = "";
        int textColor;
        String imgRef = "";

        // The title and text parameters override the infotainment values when they are non-empty,
        // and onlyImage or onlyTitle decide which texts stay visible.
        BannerParameters bannerParameters = new BannerParameters(banner, utils);
        boolean onlyTitle = bannerParameters.isOnlyTitle();
        boolean onlyImage = bannerParameters.isOnlyImage();

        Log.i(TAG, "getBanner: I have Banner " + banner.getName());

        textColor = Color.parseColor(bannerParameters.getTextColor());
        final int background = Color.parseColor(bannerParameters.getBackground());
        imgRef = banner.getImageRef();


        // Unlike the other builders, onlyImage does not switch to layout 6 here; the banner's
        // format type is always used.
        View view = getLayoutView(banner.getFormatType(), hash);

        ImageView iv = view.findViewById(R.id.campaign_image_banner);
        // The banner's own image wins. Only when it has none is the referenced Infotainment
        // consulted for an image, which is then fitted rather than cropped.
        if ((imgRef != null) && (!imgRef.equals(""))) {
            iv.setVisibility(View.VISIBLE);
            if (imgRef.endsWith(".gif")) {
                glide.asGif()
                        .load(imgRef)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.icon_loading)
                                .centerCrop()
                        ).into(iv);
            } else {
                glide.load(imgRef)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.icon_loading)
                                .centerCrop()
                        ).into(iv);
            }

        } else {
            // An infotainment reference that is not active returns null. handlePopup then fails on
            // that null view, and getBanner's pop path hides the container and returns null.
            if ((banner.getInfotainmentRef() != null) && (banner.getInfotainmentRef() > 0)) {
                Infotainment info = utils.getInfotainmentById(banner.getInfotainmentRef());
                if (info == null) {
                    Log.i(TAG, "getPopBanner: Infotainment currently not active!");
                    return null;
                }

                title = info.getTitle();

                // Infotainment text is used only when no text parameter is set; a banner with its
                // own image never reads infotainment text or title.
                if(bannerParameters.getText().isEmpty()) {
                    text = info.getText();
                }

                if (title != null) {


                    if ((info.getImageRef() != null) && (!info.getImageRef().equals(""))) {
                        imgRef = info.getImageRef();
                        if (imgRef.endsWith(".gif")) {
                            glide.asGif()
                                    .load(imgRef)
                                    .apply(new RequestOptions()
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .placeholder(R.drawable.icon_loading)
                                            .fitCenter()
                                    ).into(iv);
                        } else {
                            glide.load(imgRef)
                                    .apply(new RequestOptions()
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .placeholder(R.drawable.icon_loading)
                                            .fitCenter()
                                    ).into(iv);
                        }
                    } else {
                        iv.setVisibility(View.GONE);
                    }
                }
            } else {
                iv.setVisibility(View.GONE);
            }
        }

        // Only a RelativeLayout root gets the background here; a LinearLayout root keeps its
        // layout colour.
        RelativeLayout rl = view.findViewById(R.id.campaign_rl_banner);
        if (rl != null) {
            rl.setBackgroundColor(background);
            rl = null;
        }

        // The plain-text parameter title replaces the infotainment title whenever it is non-empty.
        String paramTitle = Html.fromHtml(bannerParameters.getTitle(), Html.FROM_HTML_MODE_LEGACY).toString();
        if (paramTitle != null && !paramTitle.equals("")) {
            title = paramTitle;
        }
        if (!bannerParameters.getText().isEmpty()) {
            text = bannerParameters.getText();
        }


        ((TextView) view.findViewById(R.id.campaign_title_banner)).setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
        ((TextView) view.findViewById(R.id.campaign_text_banner)).setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
        ((TextView) view.findViewById(R.id.campaign_title_banner)).setTextColor(textColor);
        ((TextView) view.findViewById(R.id.campaign_text_banner)).setTextColor(textColor);
        ((TextView) view.findViewById(R.id.campaign_title_banner)).setTypeface(font);


        // Image-only hides both texts and title-only hides and blanks the text; otherwise both are
        // shown.
        if(onlyImage) {
            view.findViewById(R.id.campaign_title_banner).setVisibility(View.GONE);
            view.findViewById(R.id.campaign_text_banner).setVisibility(View.GONE);
        } else if(onlyTitle){
            view.findViewById(R.id.campaign_title_banner).setVisibility(View.VISIBLE);
            view.findViewById(R.id.campaign_text_banner).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.campaign_text_banner)).setText("");

        }else{
            view.findViewById(R.id.campaign_title_banner).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.campaign_text_banner)).setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
            view.findViewById(R.id.campaign_text_banner).setVisibility(View.VISIBLE);
        }

        view.setTag(banner.getId());
        view.findViewById(R.id.con_cancel_iv).setTag(banner.getId());

        return view;
    }


    private View getPopup(String screen, String hash, String lang, ViewGroup parent) {
        Log.i(TAG, "getBanner: screen=" + screen + ", position=" + hash + ", lang=" + lang);

        if (Utils.getInstance().getLanguage() != null) {
            lang = Utils.getInstance().getLanguage();
        }

        new AlertDialog.Builder(ctx);

        Banner banner = getNextBanner(hash);
        if (banner == null) {
            return null;
        }

        new BannerParameters(banner, utils);

        Log.i(TAG, "getBanner: " + banner.getName());
        int bannerType = banner.getBannerType();

        View view;
        switch (bannerType) {
            case 3:
                view = getPopBanner(banner,hash);
                break;
            case 1:
                view = getInfotainmentBanner(parent,banner,hash);
                break;
            case 2:
                view = getSimpleBanner(parent, banner, hash);
                break;
            case 4:

                Log.i(TAG, "getBanner: not yet implemented");
                return null;

            default:
                view = null;
        }

        return view;
    }

    private View getSimpleBanner(View v, Banner banner, String hash) {
        String title = "";
        String text = "";
        String imgRef = "";

        // Uses only the banner's parameters and its own image, with no Infotainment lookup.
        BannerParameters bannerParameters = new BannerParameters(banner, utils);

        Log.i(TAG, "getBanner: I have Banner " + banner.getName());
        title = Html.fromHtml(bannerParameters.getTitle(), Html.FROM_HTML_MODE_LEGACY).toString();
        text = bannerParameters.getText();

        int textColor = Color.parseColor(bannerParameters.getTextColor());
        int background = Color.parseColor(bannerParameters.getBackground());
        imgRef = banner.getImageRef();
        boolean onlyImage = bannerParameters.isOnlyImage();

        // onlyImage forces layout 6, fits the image without cropping and hides both texts.
        View view = getLayoutView(onlyImage?6:banner.getFormatType(), hash);
        ImageView iv = view.findViewById(R.id.campaign_image_banner);

        // A missing or empty image reference hides the image view, so text-only banners take no
        // image space.
        if ((imgRef != null) && (!imgRef.equals(""))) {
            iv.setVisibility(View.VISIBLE);

            if(onlyImage) {
                if (imgRef.endsWith(".gif")) {
                    glide.asGif()
                            .load(imgRef)
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.drawable.icon_loading)
                                    .fitCenter()
                            ).into(iv);
                } else {
                    glide.load(imgRef)
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.drawable.icon_loading)
                                    .fitCenter()
                            ).into(iv);
                }
            } else {
                if (imgRef.endsWith(".gif")) {
                    glide.asGif()
                            .load(imgRef)
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.drawable.icon_loading)
                                    .centerCrop()
                            ).into(iv);
                } else {
                    glide.load(imgRef)
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.drawable.icon_loading)
                                    .centerCrop()
                            ).into(iv);
                }
            }

        } else {
            iv.setVisibility(View.GONE);
        }

        RelativeLayout rl = view.findViewById(R.id.campaign_rl_banner);
        if (rl != null) {
            rl.setBackgroundColor(background);
            rl = null;
        }

        LinearLayout ll = view.findViewById(R.id.campaign_banner_ll);
        if (ll != null) {
            ll.setBackgroundColor(background);
            ll = null;
        }

        ((TextView) view.findViewById(R.id.campaign_title_banner)).setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
        ((TextView) view.findViewById(R.id.campaign_text_banner)).setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
        ((TextView) view.findViewById(R.id.campaign_title_banner)).setTextColor(textColor);
        ((TextView) view.findViewById(R.id.campaign_text_banner)).setTextColor(textColor);
        ((TextView) view.findViewById(R.id.campaign_title_banner)).setTypeface(font);

        if(onlyImage) {
            ((TextView) view.findViewById(R.id.campaign_title_banner)).setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
            ((TextView) view.findViewById(R.id.campaign_text_banner)).setText("");
            view.findViewById(R.id.campaign_title_banner).setVisibility(View.GONE);
            view.findViewById(R.id.campaign_text_banner).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.campaign_title_banner).setVisibility(View.VISIBLE);
            view.findViewById(R.id.campaign_text_banner).setVisibility(View.VISIBLE);
        }
        // The banner id on the root and on the cancel icon is what the click and cancel handlers
        // read.
        view.setTag(banner.getId());
        view.findViewById(R.id.con_cancel_iv).setTag(banner.getId());

        return view;
    }

    private void handleBannerCancel(int bId) {
        // The banner is looked up by id, and its name is tracked only when present.
        Banner banner = utils.getBannerById(bId);
        // Status 3 makes getBanner hide this banner on every later call, since the comeback rule
        // is checked only for status 2.
        utils.putStatus(bId, 3);
        // Also records a comeback mark, the same one handleBannerClick records after a click.
        ConfigInitializer.markSeen(COMEBACK_PREF + bId);
        if (banner.getName() != null) {
            TrmTracker.getInstance(ctx).track(TAG, banner.getName(), 4, 6, banner.getInfotainmentRef());
        }
    }

    private void handlePopup(final View view, final Activity minActivity, boolean cancellable) {
        // The view's tag must be an Integer. A null view fails here, and getBanner catches that
        // for pop banners that could not be built.
        int tag = (int) view.getTag();
        Log.i(TAG, "addPopup tag: " + tag);

        // The dialog belongs to minActivity; a null activity makes the constructor throw, which
        // getBanner's pop path also catches.
        final Dialog builder = new Dialog(minActivity);
        builder.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        try {
            // If the view still has a parent, setContentView throws; the view is then detached and
            // added again.
            builder.setContentView(view);
        } catch (Exception e) {
            Log.i(TAG, "addPopup: PARENT VIEW EXCEPTION!\n" + e.getLocalizedMessage());
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            builder.setContentView(view);
        }
        builder.setCancelable(true);

        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Log.i(TAG, "POPUP Dialog onCancel: remove view");

                // Cancelling by back press or an outside tap swaps in an empty View, which
                // releases the banner view from the dialog's content.
                builder.setContentView(new View(ctx));
            }
        });
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap anywhere on the pop banner runs the click flow and then closes the dialog.
                CampaignBannerHelper.dispatchClick(CampaignBannerHelper.this, v, minActivity);
                builder.dismiss();
            }
        });
        // The dismiss icon is optional, and it only closes the dialog without recording a click or
        // cancel.
        if (view.findViewById(R.id.con_dismiss_iv) != null) {
            view.findViewById(R.id.con_dismiss_iv).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Log.i(TAG, "onClick: pop-over dismissed");
                    builder.dismiss();
                }
            });
        }
        // The layout must contain con_cancel_iv, because it is used without a null check. When the
        // banner is cancellable, a tap on the icon records a cancellation before dismissing.
        View cancel = view.findViewById(R.id.con_cancel_iv);
        if (cancellable) {
            cancel.setVisibility(View.VISIBLE);
            view.findViewById(R.id.con_cancel_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CampaignBannerHelper.dispatchCancel(CampaignBannerHelper.this, v, view);
                    builder.dismiss();
                }
            });
        } else {
            cancel.setVisibility(View.GONE);
            view.findViewById(R.id.con_cancel_iv).setOnClickListener(null);
        }
        builder.show();
    }

    private void hideBanner(View bannerView) {
        // hides the banner container, if there is one
        if (bannerView != null) {
            // The container stays GONE until a later getBanner call attaches a banner and makes it
            // visible again.
            bannerView.setVisibility(View.GONE);
        }
    }

    private boolean isFirstInstall(Context context) {
        try {
            if (context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime
                    == context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime) {
                return true;
            } else {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }

    private void storeLastView(String posHash, View view) {
        String stack = posHash.split(":")[0];
        String pos = posHash.split(":")[1];
        if (!stack.split("_")[0].equals(lastStack)) {
            if (pos.equals("top")) {
                lastBannerTop = view;
            } else if (pos.equals("bottom")) {
                lastBannerBottom = view;
            }
        }
    }

    private void updateLastLocation() {
        // Example: with the last refresh at t, a call at t + 20 s does nothing, while a call at t
        // + 31 s requests a fresh location and moves the mark to that time.
        if (lastLocUpdate.getTime() < (new Date().getTime() - LOC_UPDATE_OFFSET)) {
            Log.i(TAG, "updateLastLocation: updating location for banner");
            utils.requestNewLocation();
            lastLocUpdate=new Date();
        }
    }


	/**
	 * Gets the trm banner view.
	 *
     * @param screen <code>String</code> the screen tag.
     * @param lang <code>String</code> your current language.
     * @param parent <code>View</code> the view for banner.
     * @param chosenPosition <code>int</code> the chosen position (can be left uninitialized in most cases).
     * @param locationType <code>int</code> the override location type (can be left uninitialized in most cases).
     * @param location <code>String</code> the override location (can be left uninitialized in most cases).
     * @param cancellable if <code>true</code> the banner can be cancelled by user.
     * @param app <code>Activity</code> the current Activity
     */

    public View getBanner(String screen, String lang, View parent, int chosenPosition, int locationType, String location, boolean cancellable, Activity app) {
        // Flow: optional welcome teaser, location refresh, buffering, selection, session check,
        // status-based rules, tracking, building by banner type, then attaching and wiring
        // listeners. Returns the shown view, the container itself while buffering, or null when
        // nothing is shown.
        Log.i(TAG, "getBanner: position=" + screen + ", lang=" + lang);
        View banner;
        try {

            if (app != null) {
                // Intents and dialogs started later use this activity; the inflater, created once
                // in getLayoutView, keeps the context it was first built with.
                ctx = app;
            }
            // The teaser is scheduled on the first call, 180,000 ms (3 minutes) ahead. A later
            // call after that moment marks it and starts the loyalty teaser activity, after
            // checking the count again just before marking.
            if (ctx.getResources().getBoolean(R.bool.setting_trm_use_loyalty_welcome_teaser)) {
                if (!ConfigInitializer.checkSeenCount(0, "loyalty_welcome_teaser", new ExceedsCount(0))) {
                    if (!utils.getPrefs().contains("loyalty_welcome_teaser_timestamp")) {
                        utils.getPrefs().edit().putLong("loyalty_welcome_teaser_timestamp", new Date().getTime() + 180000).apply();
                    } else {
                        Date teaserDate = new Date(utils.getPrefs().getLong("loyalty_welcome_teaser_timestamp", 0));
                        if (teaserDate.before(new Date())) {
                            if (!ConfigInitializer.checkSeenCount(0, "loyalty_welcome_teaser", new ExceedsCount(0))) {
                                ConfigInitializer.markSeen("loyalty_welcome_teaser");
                                Trm.getInstance().getLoyaltyHelper().startLoyaltyWelcomeTeaserActivity(ctx, "Welcome Teaser", "BANNER");
                            }
                        }
                    }

                }
            }
            updateLastLocation();

            // While buffering, the request (including the activity) is stored and the container is
            // hidden and returned instead of null; getBannersFromBuffer replays it later.
            if (utils.shouldBufferBanners) {
                bannerBuffers.add(new BannerBuffer(screen, lang, parent, chosenPosition, locationType, location, cancellable, app));
                hideBanner(parent);
                return parent;

            }

            Banner bannerToShow;

            // A language stored in Utils takes precedence over the caller's lang.
            if (Utils.getInstance().getLanguage() != null) {
                lang = Utils.getInstance().getLanguage();
            }

            // Only destination and departure override a location here; current, home, work and the
            // other types do nothing in this method.
            switch (locationType) {
                case TRM_LOCATION_TYPE_DESTINATION:
                    utils.setDestinationLocation(location);
                    break;
                case TRM_LOCATION_TYPE_DEPARTURE:
                    utils.setDepartureLocation(location);
                    break;
                default:
                    break;
            }

            // A negative position uses the per-screen rotation; otherwise the banner at that index
            // is picked.
            if (chosenPosition < 0) {
                bannerToShow = getNextBanner(screen);
            } else {
                bannerToShow = getNextBanner(screen, chosenPosition);
            }
            // All route and trip location overrides, including those set by the TrmExtParams
            // overload, are cleared as soon as a banner is chosen, so they never carry over to the
            // next request.
            utils.setDestinationLocation(null);
            utils.setDepartureLocation(null);
            utils.setJourneyDepartureLocation(null);
            utils.setRouteLocations(null);
            utils.setRouteLatLng(null);

            // The content-cache event is posted whether or not a banner was found.
            if (bannerToShow == null) {
                // notify listeners of a content cache update
                if (utils.isCacheUpdate("CONTENT_CACHE", false)) {
                    EventBus.getDefault().post(new MessageEvent("CONTENT_CACHE"));
                }
                hideBanner(parent);
                return null;
            }

            // notify listeners of a content cache update
            if (utils.isCacheUpdate("CONTENT_CACHE", false)) {
                EventBus.getDefault().post(new MessageEvent("CONTENT_CACHE"));
            }

            Log.i(TAG, "getBanner: " + bannerToShow.getName());

            // The session rule is checked before the status, so a banner that has used up its
            // session is skipped whatever its status.
            if (!checkOncePerSession(bannerToShow)) {
                hideBanner(parent);
                return null;
            }
            Log.i(TAG, "getBanner: status of (" + bannerToShow.getName() + "): " + utils.getStatus(bannerToShow.getId()));
            // Status 3 (cancelled) always hides the banner, 2 (clicked) must pass the comeback
            // rule, and 0 must pass the presentation rule. Any other value skips both rules and
            // shows the banner.
            switch (utils.getStatus(bannerToShow.getId())) {
                case 3:
                    // kill parent
                    hideBanner(parent);
                    return null;

                case 2:
                    if (checkComeback(bannerToShow)) {
                        Log.i(TAG, "getBanner: clearing for (" + bannerToShow.getId() + ") " + bannerToShow.getName());

                        // After a successful comeback, the presentation, comeback and session keys
                        // are cleared so the banner starts fresh. The session rule is then applied
                        // again at once, which marks its key anew.
                        ConfigInitializer.clearSeen(PRESENT_PREF + bannerToShow.getId());
                        ConfigInitializer.clearSeen(COMEBACK_PREF + bannerToShow.getId());
                        ConfigInitializer.clearSeen(SESSION_PREF + bannerToShow.getId());

                        if (!checkOncePerSession(bannerToShow)) {
                            hideBanner(parent);
                            return null;
                        }

                    } else {
                        hideBanner(parent);
                        return null;
                    }
                    // falls through to the presentation check

                case 0:
                    // Status 2 falls through to here, so a returning banner is also counted by its
                    // presentation rule.
                    if (!checkPresentation(bannerToShow)) {
                        hideBanner(parent);
                        return null;
                    }
                    break;
                default:
                    break;
            }


            // Tracked before the view is built, so a banner whose view turns out null or fails to
            // build has still been reported.
            TrmTracker.getInstance(ctx).track(TAG, bannerToShow.getName(), 1, 6, bannerToShow.getInfotainmentRef(), "bannerId==" + bannerToShow.getId());

            // Banner type 2 is a parameter-only banner, 1 an infotainment banner, 4 AdMob and 3 a
            // pop banner shown in a dialog; any other type gives null.
            switch (bannerToShow.getBannerType()) {
                case 2:
                    banner = getSimpleBanner(parent, bannerToShow, screen);
                    break;
                case 1:
                    banner = getInfotainmentBanner(parent, bannerToShow, screen);
                    break;
                case 4:
                    Log.i(TAG, "getBanner: getting AdMob banner");
                    banner = getAdMobBanner(bannerToShow, screen);
                    break;
                // Pop banners are shown in a dialog and never added to the parent. A failure in
                // handlePopup is logged and null is returned.
                case 3:
                    banner = getPopBanner(bannerToShow, screen);
                    // pop banners are shown in a dialog instead of the parent view
                    try {
                        handlePopup(banner, app, cancellable);
                    } catch (Exception e) {
                        Log.w(TAG, "getBanner: pop banner could not be shown", e);
                        hideBanner(parent);
                        return null;
                    }
                    // The pop banner is returned without being added to the container, whose
                    // visibility is left unchanged.
                    return banner;
                default:
                    banner = null;
                    break;
            }

        } catch (Exception e) {
            // Any exception during selection or building returns null and leaves the container's
            // visibility as it was.
            return null;
        }

        try {
            // A null view (unknown type, AdMob switched off) hides the container.
            if (banner == null) {
                hideBanner(parent);
                Log.i(TAG, "addBanner: no banner active");
                return banner;
            }
            if (parent != null) {
                parent.setVisibility(View.VISIBLE);
            }
            // The container must be a ViewGroup. removeAllViews drops any earlier banner so only
            // one is shown, and the retry detaches a view that still has a parent.
            if (parent != null) {
                ((ViewGroup) parent).removeAllViews();

                try {
                    ((ViewGroup) parent).addView(banner);
                } catch (Exception e) {
                    Log.i(TAG, "addBanner: PARENT VIEW EXCEPTION!\n" + e.getLocalizedMessage());
                    if (banner.getParent() != null) {
                        ((ViewGroup) banner.getParent()).removeView(banner);
                    }
                    ((ViewGroup) parent).addView(banner);
                }
            }

            final View finalRes = banner;

            // A tap anywhere on the banner hides it and runs the click action with the caller's
            // activity.
            banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CampaignBannerHelper.dispatchClick(CampaignBannerHelper.this, v, app);
                }
            });

            // The cancel icon is shown and wired only for cancellable banners whose layout has it;
            // otherwise it is hidden and its listener removed, since a reused icon could keep an
            // old one.
            if ((cancellable) && (banner.findViewById(R.id.con_cancel_iv) != null)) {
                banner.findViewById(R.id.con_cancel_iv).setVisibility(View.VISIBLE);

                banner.findViewById(R.id.con_cancel_iv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CampaignBannerHelper.dispatchCancel(CampaignBannerHelper.this, v, finalRes);
                    }
                });
            } else if (banner.findViewById(R.id.con_cancel_iv) != null) {
                banner.findViewById(R.id.con_cancel_iv).setVisibility(View.GONE);
                banner.findViewById(R.id.con_cancel_iv).setOnClickListener(null);
            }
        } catch (Exception e) {
        }

        // Failures while attaching or wiring are swallowed, so the banner can be returned without
        // being attached or without listeners.
        return banner;
    }

    public int getBannerCount(String screen, String lang) {
        int size = 0;
        try {
            // Counts what Utils filters for the screen. Any exception, such as a null list, yields
            // 0.
            size = utils.getFilteredBannersByScreen(screen).size();

        } catch (Exception e) {

        }
        return size;
    }

    public void getBannersFromBuffer() {
        int hahsize = bannerBuffers.size();
        if (hahsize != 0 && !(bannerBuffers == null || bannerBuffers.isEmpty())) {

            // Entries that carry TrmExtParams replay through that overload, so their locations and
            // segment parameters are applied again; the others replay with their stored location
            // fields.
            for (BannerBuffer b : bannerBuffers) {
                try {
                    if (b.getEp() == null) {
                        getBanner(b.position, b.lang, b.externalView, b.index,b.locationType, b.latlng,b.cancellable,b.app);
                    } else {
                        getBanner(b.position, b.lang, b.externalView, b.index, b.ep,b.cancellable,b.app);
                    }
                } catch (Exception e2) {
                    // A failing entry is logged and the rest still replay.
                    Log.w(TAG, "getBannersFromBuffer: ", e2);
                }
            }


            // Cleared after the loop, so each buffered request replays once.
            bannerBuffers.clear();
        }

    }

    public void handleBannerClick(int bId, Activity app) {
        try {
            Banner banner = utils.getBannerById(bId);

            // AdMob banners (type 4) are ignored: no status change, tracking or comeback mark.
            if (banner.getBannerType() == 4) {
                return;
            }
            clickedBanners.add(bId);
            // Status 2 makes getBanner apply the comeback rule the next time this banner comes up.
            utils.putStatus(banner.getId(), 2);
            Log.i(TAG, "handleBannerClick: " + bId);

            TrmTracker.getInstance(ctx).track(TAG, banner.getName(), 2, 6, banner.getInfotainmentRef());

            // Any exception below is swallowed, leaving whatever already happened in place; the
            // status is then already 2 even though no target opened.
            int actionType = banner.getClickType();
            String className;
            String actionName;
            Intent intent;

            switch (actionType) {
                case 0:
                    // Voucher and POI targets can both apply. The voucher dialog appears only
                    // after the REST callback succeeds, while the POI screen opens at once.
                    if (banner.getDirectVoucherRef() != null) {
                        utils.getLoyaltyVoucherTypesByIdFromRest(new Utils.RestCallback() {
                            @Override
                            public void onSuccess() {
                                final LoyaltyVoucherType voucherType = utils.getLoyaltyVoucherTypesById(banner.getDirectVoucherRef());
                                Dialog dialog;
                                // Example: maxVouchers 100 with issuedCount 100 shows the
                                // no-voucher dialog, as does a redeem count that has reached
                                // maxRedeems. A null count skips its check.
                                if ((voucherType.getMaxVouchers() != null && voucherType.getIssuedCount() != null) && (voucherType.getMaxVouchers() <= voucherType.getIssuedCount())) {
                                    Log.i(TAG, "onSuccess: voucher can not be rewarded because overissued - " + voucherType.getName());
                                    dialog = utils.createDialog(app.getResources().getString(R.string.trans_loy_voucher_got_no_voucher_title), app.getResources().getString(R.string.trans_loy_voucher_got_no_voucher_text), ctx);
                                } else if ((voucherType.getMaxRedeems() != null && voucherType.getRedeemCount() != null) && (voucherType.getMaxRedeems() <= voucherType.getRedeemCount())) {
                                    Log.i(TAG, "onSuccess: voucher can not be rewarded because overredeemed - " + voucherType.getName());
                                    dialog = utils.createDialog(app.getResources().getString(R.string.trans_loy_voucher_got_no_voucher_title), app.getResources().getString(R.string.trans_loy_voucher_got_no_voucher_text), ctx);

                                } else {

                                    Log.i(TAG, "onSuccess: voucher can be rewarded - " + voucherType.getName());
                                    AlertDialog.Builder builder = utils.getDialogBuilder(app.getString(R.string.trans_loy_voucher_got_voucher_title), app.getString(R.string.trans_loy_voucher_got_voucher_text), app);

                                    builder.setPositiveButton(R.string.trans_loy_go_to_vouchers, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The dialog is cancelled before the voucher list
                                            // opens.
                                            Intent intent = new Intent(ctx, LoyaltyVouchersActivity.class);
                                            dialog.cancel();
                                            ctx.startActivity(intent);
                                        }
                                    });
                                    dialog = builder.create();
                                }
                                dialog.show();
                            }

                            @Override
                            public void onFailed() {

                            }
                        });
                    }
                    if (banner.getDirectPoiRef() != null) {
                        intent = new Intent(ctx, PoiDetailsActivity.class);
                        intent.putExtra("poiId", banner.getDirectPoiRef());


                        ctx.startActivity(intent);
                    }
                    break;
                case 1:
                    // Reference type 0 opens campaign details with the infotainment serialised to
                    // JSON. Type 1 opens loyalty campaign details, using infotainmentRef as the
                    // loyalty campaign id. Other reference types do nothing.
                    switch (banner.getReferenceType()) {

                        case 0:
                            intent = new Intent(ctx, CampaignDetailActivity.class);
                            Infotainment infotainment = utils.getInfotainmentById(banner.getInfotainmentRef());
                            String json = utils.getGson().toJson(infotainment);
                            intent.putExtra("infotainmentData", json);
                            ctx.startActivity(intent);
                            break;
                        case 1:
                            intent = new Intent(ctx, LoyaltyCampaignDetailsActivity.class);
                            LoyaltyCampaignInfo campaignInfo = utils.getLciByLcId(banner.getInfotainmentRef());
                            intent.putExtra("loyaltyData", utils.getGson().toJson(campaignInfo));
                            ctx.startActivity(intent);
                            break;
                        default:
                            break;
                    }
                    break;
                case 2:

                    // A className gives an explicit target with an optional action. Without one, a
                    // fixed app class is set and the action is required; otherwise break leaves
                    // the switch without starting anything.
                    actionName = utils.getParameterFromConfig2(banner.getClickParams(), "action");
                    className = utils.getParameterFromConfig2(banner.getClickParams(), "className");
                    intent = new Intent();


                    if ((className != null) && (!className.equals(""))) {

                        intent.setClassName(ctx, className);

                        if ((actionName != null) && (!actionName.equals(""))) {
                            intent.setAction(actionName);
                        }

                    } else {
                        intent.setClassName(ctx, "de.talnolor.main.TalnolorApp");
                        if ((actionName == null) || (actionName.equals(""))) {
                            break;
                        } else {
                            intent.setAction(actionName);
                        }
                    }
                    try {
                        ctx.startActivity(intent);
                    } catch (ActivityNotFoundException e) {

                        // A missing target activity is only logged, and tracking still runs.
                        Log.i(TAG, "handleBannerClick: Activity \"" + actionName + "\" Not Found: Exception");

                    }

                    TrmTracker.getInstance(ctx).track(TAG, banner.getName(), 6, 6, banner.getInfotainmentRef());
                    break;
                case 3:
                    // Ticketing targets are used only when the ticketing setting is on. The screen
                    // names map to showScreen indices 0 to 5, and "product" and "ticket" need
                    // their own extra parameter.
                    if (ctx.getResources().getBoolean(R.bool.setting_trm_has_ticketing)) {

                        String screen = utils.getParameterFromConfig2(banner.getClickParams(), "screen");
                        if ((screen == null) || (screen.equals(""))) {
                            // These early returns leave the whole method, so the comeback mark and
                            // event at the end are skipped.
                            return;
                        }
                        Log.i(TAG, "handleBannerClick: mobile shop \"" + screen + "\"");

                        switch (screen) {
                            case "login":
                                TrmTicketing.showScreen(app, 0);
                                break;
                            case "dashboard":
                                TrmTicketing.showScreen(app, 1);
                                break;
                            case "info":
                                TrmTicketing.showScreen(app, 2);
                                break;
                            case "personal":
                                TrmTicketing.showScreen(app, 3);
                                break;
                            case "product_list":
                                TrmTicketing.showScreen(app, 4);
                                break;
                            case "product":
                                String product = utils.getParameterFromConfig2(banner.getClickParams(), "product");
                                if ((product == null) || (product.equals(""))) {
                                    return;
                                }
                                TrmTicketing.isPurchaseableProduct(app, product);
                                break;
                            case "ticket_list":
                                TrmTicketing.showScreen(app, 5);
                                break;
                            case "ticket":
                                String ticket = utils.getParameterFromConfig2(banner.getClickParams(), "ticket");
                                if ((ticket == null) || (ticket.equals(""))) {
                                    return;
                                }
                                TrmTicketing.showTicket(app, ticket);
                                break;
                            default:
                                break;
                        }
                        TrmTracker.getInstance(ctx).track(TAG, banner.getName(), 7, 6, banner.getInfotainmentRef());

                    }
                    break;
                case 4:
                    // Both branches build an ACTION_VIEW intent with the parsed Uri. A URL without
                    // a handler makes startActivity throw, which the outer catch swallows before
                    // tracking and the comeback mark.
                    String url = utils.getParameterFromConfig2(banner.getClickParams(), "url");
                    if ((url != null) && (!url.equals(""))) {

                        if (!url.startsWith("http")) {
                            Log.i(TAG, "handleBannerClick: NOT STARTING with http -> parsing URI");
                            Uri webpage = Uri.parse(url);
                            intent = new Intent(Intent.ACTION_VIEW, webpage);
                            Log.i(TAG, "handleBannerClick: STARTING URI intent");
                        } else {
                            intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                        }

                        ctx.startActivity(intent);
                        TrmTracker.getInstance(ctx).track(TAG, banner.getName(), 5, 6, banner.getInfotainmentRef());
                    }
                    break;
                case 5:
                    if (banner.getClickParams() != null) {
                        // Malformed JSON throws a JSONException that the outer catch swallows.
                        // "aExtra" is split on "##", so "a##b" passes ["a", "b"] to startApp.
                        JSONObject jo = new JSONObject(banner.getClickParams());
                        String appPkgTitle = jo.optString("android", "");
                        String appName = jo.optString("appName", "App");
                        String actionAppName = jo.optString("aAction", null);
                        String extraAppName = jo.optString("aExtra", null);

                        if (extraAppName != null) {
                            List<String> extrasList = Arrays.asList(extraAppName.split("##"));
                            utils.startApp(appPkgTitle, appName, actionAppName, extrasList);
                        } else {
                            utils.startApp(appPkgTitle, appName, actionAppName);
                        }
                    }
                    break;

                default:
                    // Any other click type opens campaign details with the infotainment JSON, just
                    // like reference type 0.
                    intent = new Intent(ctx, CampaignDetailActivity.class);
                    Infotainment defaultInfotainment = utils.getInfotainmentById(banner.getInfotainmentRef());
                    String defaultJson = utils.getGson().toJson(defaultInfotainment);
                    intent.putExtra("infotainmentData", defaultJson);
                    ctx.startActivity(intent);
                    break;
            }

            // The comeback mark timestamps this click for comeback type 3; then the click event is
            // sent.
            ConfigInitializer.markSeen(COMEBACK_PREF + bId);
            utils.sendLeEvent(utils.getLe("banner click", 0d, 2, banner.getId() + ""));


        } catch (Exception e3) {

        }
    }

    public void onPause() {
    }


    public void onResume() {
        try{
            // Drops the references to views inflated before the pause.
            layoutViewMap.clear();
        }catch (Exception e){

        }
    }

    private View getLayoutView(int formatType,String hash){

        if(inf==null){
            // Created once from the context at first use; later changes to ctx do not affect it.
            inf = LayoutInflater.from(ctx);
        }
        String viewKey = formatType + ":" + hash;
        // Every call inflates a new view, with no reuse. Inflating with a null root leaves layout
        // params to the container the view is later added to.
        View view = inf.inflate(getLayout(formatType), null, false);
        // generateViewId gives each inflated banner a unique id, so several can share one window.
        view.setId(View.generateViewId());
        layoutViewMap.put(viewKey, view);

        view.setVisibility(View.VISIBLE);

        return view;
    }

	/**
	 * Gets the trm banner view.
	 *
     * @param screen <code>String</code> the screen tag.
     * @param lang <code>String</code> your current language.
     * @param externalView <code>View</code> the view for banner.
     * @param chosenPosition <code>int</code> the chosen position (can be left uninitialized in most cases).
     * @param ep <code>TrmExtParams</code> for external request params if you have any.
     * @param cancellable if <code>true</code> the banner can be cancelled by user.
     * @param app <code>Activity</code> the current Activity
     */
    public View getBanner(String screen,
                          String lang, View externalView,
                          int chosenPosition, TrmExtParams ep,
                          boolean cancellable, Activity app) {

        // ep must not be null. Destination, departure, journey departure and routes are always set
        // from it (cleared again once getBanner chooses), while home and work are set only when
        // given.
        utils.setDestinationLocation(utils.stringFromLatlng(ep.getDestination()));
        utils.setDepartureLocation(utils.stringFromLatlng(ep.getBoardLocation()));
        utils.setJourneyDepartureLocation(utils.stringFromLatlng(ep.getJourneyDepartureLocation()));
        utils.setRouteLocations(utils.locListFromLatlngList(ep.getRoutes()));

        utils.setRouteLatLng(ep.getRoutes());

        if (ep.getHomeLocation() != null) {
            utils.setHomeLocation(utils.stringFromLatlng(ep.getHomeLocation()));
        }
        if (ep.getWorkLocation() != null) {
            utils.setWorkLocation(utils.stringFromLatlng(ep.getWorkLocation()));
        }
        // Temporary parameters are replaced only when the new map is non-empty: every stored
        // "ext_t_" preference is removed first. An empty or null map leaves the old ones in place.
        if ((ep.getExternalTemporaryParameters() != null) && (ep.getExternalTemporaryParameters().keySet().size() > 0)) {

            for (String pref : utils.getPrefs().getAll().keySet()) {
                if (pref.startsWith("ext_t_")) {
                    utils.getPrefs().edit().remove(pref).apply();
                }
            }

            for (String capId : ep.getExternalTemporaryParameters().keySet()) {
                // The values are cast to String, so any other value type throws ClassCastException
                // here.
                Trm.getInstance().setExternalSegmentParameter(capId, (String) ep.getExternalTemporaryParameters().get(capId), Trm.PersistenceMode.TEMPORARY);
            }
        }
        // Persistent parameters are added or overwritten without clearing earlier ones.
        if ((ep.getExternalPersistentParameters() != null) && (ep.getExternalPersistentParameters().keySet().size() > 0)) {

            for (String capId : ep.getExternalPersistentParameters().keySet()) {
                Trm.getInstance().setExternalSegmentParameter(capId, (String) ep.getExternalPersistentParameters().get(capId), Trm.PersistenceMode.PERSISTENT);
            }
        }
        if (utils.shouldBufferBanners) {
            // The buffered entry keeps ep, so the replay applies the parameters again before
            // selecting.
            bannerBuffers.add(new BannerBuffer(screen, lang, externalView, chosenPosition, ep, cancellable, app));
            hideBanner(externalView);
            return externalView;
        } else {
            // Delegates with location type -1 (TRM_LOCATION_TYPE_NONE), so only the locations just
            // set from ep apply.
            return getBanner(screen, lang, externalView, chosenPosition, -1, null, cancellable, app);
        }
    }

	/**
	 * Gets the trm banner view with default parameters.
	 *
     * @param screen <code>String</code> the screen tag.
     * @param lang <code>String</code> your current language.
     * @param parent <code>View</code> the view for banner.
     * @param app <code>Activity</code> the current Activity
     */
    public View getBanner(String screen, String lang, ViewGroup parent, Activity app) {
        // Uses rotation (position -1), no location override (-1), and a cancellable banner.
        return getBanner(screen, lang, parent, -1, -1, null, true, app);
    }

    /**
     * Snapshot of one deferred getBanner request. getBannersFromBuffer uses getEp() to decide
     * which overload replays it: null means the location-field overload.
     */
    public class BannerBuffer {
        String position;
        String lang;
        int index;
        int locationType;
        String latlng;
        View externalView;
        Activity app;
        TrmExtParams ep;
        boolean cancellable;

        public BannerBuffer(String position, String lang, View externalView, int index,int locationType, String latlng,  boolean cancellable, Activity app) {
            this.position = position;
            this.lang = lang;

            this.externalView = externalView;
            this.index = index;
            this.locationType = locationType;
            this.latlng = latlng;
            this.cancellable = cancellable;
            this.app = app;
        }

        public Activity getApp() {
            return app;
        }

        public TrmExtParams getEp() {
            return ep;
        }

        public View getExternalView() {
            return externalView;
        }

        public int getIndex() {
            return index;
        }

        public String getLang() {
            return lang;
        }

        public String getLatlng() {
            return latlng;
        }

        public int getLocationType() {
            return locationType;
        }

        public String getPosition() {
            return position;
        }

        public boolean isCancellable() {
            return cancellable;
        }

        public void setEp(TrmExtParams ep) {
            // Setting ep moves a buffered request onto the TrmExtParams replay path.
            this.ep = ep;
        }

        public BannerBuffer(String position, String lang, View externalView, int chosenPosition, TrmExtParams ep, boolean cancellable, Activity app) {
            // This constructor leaves locationType at 0 and latlng null; the TrmExtParams replay
            // path does not read them.
            this.position = position;
            this.lang = lang;
            this.externalView = externalView;
            this.index = chosenPosition;
            this.ep = ep;
            this.cancellable = cancellable;
            this.app = app;
        }
    }


}
