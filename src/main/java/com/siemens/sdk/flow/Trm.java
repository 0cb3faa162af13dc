/*
 * Serves as the process-wide entry point of the SDK. A single, eagerly created instance is bound
 * to a Context by init. On its first run, init registers the instance on the EventBus and fetches
 * content, segments, feedback events and ticketing login state. Response handlers parse JSON with
 * Gson, write the raw strings to shared preferences and hand parsed lists to Utils, then call
 * updateConActivity. That countdown now and then posts an "updateConList" event. EventBus cache
 * messages re-trigger single fetches, and startFeature turns a FeatureConfig's feature code into
 * the screen it launches.
 */
package com.siemens.sdk.flow;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Keep;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.messaging.FirebaseMessaging;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.siemens.sdk.flow.loyalty.LoyaltyManager;
import com.siemens.sdk.flow.loyalty.domain.LoyaltyRedeemHelper;
import com.siemens.sdk.flow.loyalty.presentation.campaigns.LoyaltyCampaignsActivity;
import com.siemens.sdk.flow.loyalty.presentation.vouchers.LoyaltyVouchersActivity;
import com.siemens.sdk.flow.loyalty.presentation.vouchers.WelcomeTeaserActivity;
import com.siemens.sdk.flow.poi.PoiManager;
import com.siemens.sdk.flow.poi.presentation.PoiActivity;
import com.siemens.sdk.flow.trm.CampaignBannerHelper;
import com.siemens.sdk.flow.trm.CampaignsActivity;
import com.siemens.sdk.flow.trm.CampaignsGridActivity;
import com.siemens.sdk.flow.trm.InboxHelper;
import com.siemens.sdk.flow.trm.LoyaltyHelper;
import com.siemens.sdk.flow.trm.OnboardingHelper;
import com.siemens.sdk.flow.trm.RssActivity;
import com.siemens.sdk.flow.trm.data.event.MessageEvent;
import com.siemens.sdk.flow.trm.data.json.Beacon;
import com.siemens.sdk.flow.trm.data.json.FeatureInstance;
import com.siemens.sdk.flow.trm.data.json.campaign.Banner;
import com.siemens.sdk.flow.trm.data.json.campaign.Campaign;
import com.siemens.sdk.flow.trm.data.json.campaign.FeedbackEvent;
import com.siemens.sdk.flow.trm.data.json.campaign.Geofence;
import com.siemens.sdk.flow.trm.data.json.campaign.HabitConfig;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;
import com.siemens.sdk.flow.trm.data.json.campaign.InfotainmentType;
import com.siemens.sdk.flow.trm.data.json.campaign.InfotainmentTypeIcon;
import com.siemens.sdk.flow.trm.data.json.campaign.Onboarding;
import com.siemens.sdk.flow.trm.data.json.campaign.TrmProperty;
import com.siemens.sdk.flow.trm.intf.TrmTicketingBridge;
import com.siemens.sdk.flow.trm.intf.TrmTrackingBridge;
import com.siemens.sdk.flow.utils.AsyncHttp;
import com.siemens.sdk.flow.utils.CacheController;
import com.siemens.sdk.flow.utils.LibConst;
import com.siemens.sdk.flow.utils.TrmTicketing;
import com.siemens.sdk.flow.utils.Utils;
import com.siemens.sdk.flow.utils.fcm.TrmFirebaseHandler;

import cz.msebera.android.httpclient.Header;

import talnolor.ConfigInitializer;
import org.greenrobot.eventbus.EventBus;
import talnolor.InitHelper;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import talnolor.LogHelper;
import com.google.firebase.messaging.RemoteMessage;
import org.greenrobot.eventbus.Subscribe;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keep stops code shrinking from removing or renaming this class and its members, so the public
 * API of the singleton survives minification in the host app.
 */
@Keep
public class Trm {

    private static final String TAG = Trm.class.getSimpleName();

    public static final String STACKNAME_CON = "trm_campaign";
    public static final String STACKNAME_TEST = "trm_test";
    public static final String STACKNAME_LOY = "trm_loyalty";

    private static final boolean SETTING_USE_STATIC_URLS = false;

    /**
     * Default callback for the parameterless getPackage(). It is created on the first call and
     * then reused, so every later package reload shares the same banner-buffer release logic.
     */
    private Utils.RestCallback utilsCallback = null;

    public static final boolean SETTING_USE_STATIC_URLS_PKG = true;

    /**
     * Created when the class loads, so getInstance never returns null. Both init overloads also
     * return this same object, even when initialisation throws.
     */
    private static final Trm ourInstance = new Trm();
    /**
     * Shared helper for preferences, Gson, URLs and cached lists. onAppClosed nulls it, so several
     * public methods re-fetch it before use.
     */
    Utils utils;
    CampaignBannerHelper campaignBannerHelper;
    OnboardingHelper onboardingHelper;
    InboxHelper inboxHelper;
    LoyaltyHelper loyaltyHelper;
    LoyaltyManager loyaltyManager;
    LoyaltyRedeemHelper loyaltyRedeemHelper;
    /**
     * Set to true at the end of the first successful init pass. It gates the one-time content
     * fetches, the MobileAds setup and the locale receiver. onAppClosed clears it, so the next
     * init repeats those fetches.
     */
    boolean alreadyInitialized = false;
    boolean alreadyDataUpdated = false;
    int appVersionCode = 1;
    SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm");
    /**
     * Last Context passed to init, which may be an Activity when init(Activity) is used. Every
     * request, toast, resource lookup and lazily built helper reads it, so most methods need init
     * to have run first.
     */
    Context ctx;
    /**
     * Countdown read by updateConActivity: each content update lowers it by one, and it posts a
     * list refresh once it drops below 1. The value 99 means about a hundred updates per refresh,
     * and the CONTENT_CACHE event shortens this to 9.
     */
    int conUpdate = 99;
    /**
     * Lookup from the key that utils.getStringFromMyBeacon builds for a beacon to the beacon
     * itself. initMyBeaconMap rebuilds it from scratch each time.
     */
    Map<String, Beacon> beaconMap = new HashMap<>();
    /**
     * Null until getMyBeaconList reads it from preferences or setBeacons replaces it with a
     * freshly downloaded list.
     */
    List<Beacon> beaconList;
    /**
     * Last map handed to updateTakeMeThereLocations. It is kept here as well as being forwarded to
     * Utils.
     */
    Map<String, String> takeMeThereMap;
    PoiManager poiManager;

    private Trm() {
    }

    /**
     * When utils is null, for example after onAppClosed, this fetches Utils.getInstance() without
     * init(ctx), so it can be called without a Context.
     */
    public TrmExtParams getExtParams() {
        if (utils == null) {
            utils = Utils.getInstance();
        }
        return utils.getExternalSegmentParameter();
    }

    public static Trm getInstance() {
        return ourInstance;
    }

    /**
     * Loads the beacon list lazily, once, from the "beacons" preference. Later calls return the
     * cached list until setBeacons replaces it.
     */
    private List<Beacon> getMyBeaconList() {
        if (beaconList == null) {
            try {
                TypeToken<List<Beacon>> token = new TypeToken<List<Beacon>>() {
                };
                // The "[]" default gives an empty list on first run, when nothing has been stored
                // under "beacons" yet.
                beaconList = utils.getGson().fromJson(utils.getPrefs().getString("beacons", "[]"), token.getType());
            } catch (JsonParseException e) {
                Log.w(TAG, "migrating from xml to json");
                utils.getPrefs().edit().remove("beacons").apply();
                beaconList = new ArrayList<>();
            }
        }
        return beaconList;
    }

    /**
     * Built on first use with whatever ctx holds at that moment. If called before init, the helper
     * receives a null context.
     */
    public LoyaltyRedeemHelper getLoyaltyRedeemHelper() {
        if (loyaltyRedeemHelper == null)
            loyaltyRedeemHelper = new LoyaltyRedeemHelper(ctx);
        return loyaltyRedeemHelper;
    }

    public LoyaltyHelper getLoyaltyHelper() {
        if (loyaltyHelper == null)
            loyaltyHelper = new LoyaltyHelper();
        return loyaltyHelper;
    }

    public InboxHelper getInboxHelper() {
        if (inboxHelper == null)
            inboxHelper = new InboxHelper();
        return inboxHelper;
    }

    /**
     * The banner helper is cached with the ctx current at creation. onAppClosed nulls it, so the
     * next call after a restart builds it with the new context.
     */
    public CampaignBannerHelper getCampaignBannerHelper() {
        if (campaignBannerHelper == null)
            campaignBannerHelper = new CampaignBannerHelper(ctx);
        return campaignBannerHelper;
    }

    public OnboardingHelper getOnboardingHelper() {
        if (onboardingHelper == null)
            onboardingHelper = new OnboardingHelper();
        return onboardingHelper;
    }

    /**
     * Returns the value stored by setExternalId under the "extidtype_" prefix, or an empty string
     * if none was stored for this type.
     */
    public String getExternalId(String externalidtype) {
        if (utils == null) {
            utils = Utils.getInstance();
        }
        return utils.getPrefs().getString("extidtype_" + externalidtype, "");
    }

    /**
     * Recognises only DATA_PROPERTY and returns the properties held by Utils; any other key yields
     * null. The key must be non-null, because a switch on a null String throws
     * NullPointerException.
     */
    @Deprecated
    public Object getData(String dataProperty) {
        switch (dataProperty) {
            case DATA_PROPERTY:
                return Utils.getInstance().getProperties();
        }
        return null;
    }

    public static final String DATA_PROPERTY = "trmProperties";

    /**
     * Reloads the content package and the user's filter segment. On first run, when no languages
     * are known yet, the package is requested twice: first with a callback that also loads loyalty
     * vouchers and POIs, then once more through the default callback. Every exception is
     * swallowed, so a failure here never reaches the caller.
     */
    public void getBasicContent() {
        try {
            Log.i(TAG, "getBasicContent");
            // Covers calls after onAppClosed, such as those from the locale receiver or an
            // EventBus message, when utils has been cleared.
            if (utils == null)
                utils = Utils.getInstance().init(ctx);

            LibConst.createInstance(ctx);
            ConfigInitializer.init(ctx);
            // Resets the CONTENT_CACHE state and restarts its timer before the request. The
            // package success handler later reports the fresh content through utils.isCacheUpdate.
            ConfigInitializer.reset("CONTENT_CACHE");
            CacheController.getInstance().updateCacheTimer("CONTENT_CACHE");
            Date before = new Date();
            // An empty or missing language list marks a first load. Only then do the loyalty and
            // POI downloads run, and only after the package arrived.
            if (utils.languages == null || utils.languages.size() == 0) {
                getPackage(new Utils.RestCallback() {
                    @Override
                    public void onFailed() {
                        // If the first package request fails, banner buffering is switched off and
                        // buffered banners are flushed, so the UI is not left waiting on them.
                        try {
                            if (utils == null)
                                utils = Utils.getInstance().init(ctx);
                            utils.shouldBufferBanners = false;
                            getCampaignBannerHelper().getBannersFromBuffer();
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onSuccess() {
                        // Requests the package a second time through the default callback, whose
                        // handler releases the banner buffer once that second response is stored.
                        getPackage();
                        loyaltyManager.getAndSaveUnwantedVouchers();
                        poiManager.getAndSavePoisFromS3();
                    }
                });
            } else {
                getPackage();
            }
            // Both timestamps are taken around request dispatch, so the logged figure is the time
            // to start the call, not the time until its response is handled.
            Date after = new Date();
            Log.i(TAG, "getBasicContent: package took " + (after.getTime() - before.getTime()) + " ms");
            // Filters are requested in both branches, independently of whether the package request
            // succeeds.
            getMyFilters2();
        } catch (Exception e) {
        }
    }

    private void getStops() {
    }

    /**
     * Downloads the user's stored feedback events only once. Their presence in preferences under
     * "feedback_events" is the marker that they were already fetched.
     */
    private void getStoredInteractions() {
        Log.i(TAG, "getStoredInteractions");
        final LibConst cons = LibConst.getInstance();

        // Once the key exists, even holding an empty array, the method returns before any network
        // call. The download therefore only repeats if the key is removed.
        if (utils.getPrefs().contains("feedback_events"))
            return;
        String url = cons.BASE_URL_CON + "/getMyFeedbackEvents" + "?apiKey=" + utils.getFeatureApiKey() + "&user=" + utils.getRandomUserId() + "&appId=" + utils.LibBuildConfig().getApplicationId();
        AsyncHttp.getSpecialJson(ctx, url, null, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                final String STREAM_NAME = TAG;
                Log.e(STREAM_NAME, "JsonHttpResponseHandler.onFailure getMyFeedbackEvents");
                try {
                    if (t != null) {
                        // Failure handling is the same in every request here: log the cause and
                        // first header, and show a toast only in debug builds. Exceptions are
                        // swallowed, so logging can never crash the callback.
                        Log.w(STREAM_NAME, "FAILURE: " + statusCode + ", cause: " + t.getLocalizedMessage() + ", " + "details: " + t.getMessage());
                    }
                    if (headers != null && headers.length > 0) {
                        Log.i(STREAM_NAME, "FAILURE: " + statusCode + ", " + headers[0].getName() + headers[0].getValue());
                    }
                    if (utils.LibBuildConfig().isDEBUG()) {
                        Toast.makeText(ctx, utils.LibBuildConfig().getApplicationId() + ": REST ERROR! getMyFeedbackEvents", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception localException) {
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                List<FeedbackEvent> events = new ArrayList<>();

                GsonBuilder gsonBuilderGet = new GsonBuilder();
                // Dates in the response use ISO-8601 with milliseconds and a literal 'Z'. This
                // format must match, or Gson throws a JsonParseException for every event.
                gsonBuilderGet.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

                TypeToken<List<FeedbackEvent>> userToken = new TypeToken<List<FeedbackEvent>>() {
                };
                events = gsonBuilderGet.create().fromJson(response.toString(), userToken.getType());

                // Writing the raw response also sets the guard key checked above, so later inits
                // skip this request.
                utils.getPrefs().edit().putString("feedback_events", response.toString()).apply();

                utils.initFeedbackEvents(events);

                // Counts as one content update toward the next "updateConList" event.
                updateConActivity();
            }
        });
    }

    /**
     * Fetches the onboarding list for this app id and user from the content API, then hands the
     * array to setOnboarding for parsing.
     */
    private void getOnboarding() {
        final LibConst cons = LibConst.getInstance();
        String url = cons.BASE_URL_CON + "/getOnboarding" + "?apiKey=" + utils.getFeatureApiKey() + "&user=" + utils.getRandomUserId()+"&appId="+utils.LibBuildConfig().getApplicationId();
        AsyncHttp.getSpecialJson(ctx, url, null, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                final String STREAM_NAME = TAG;
                Log.e(STREAM_NAME, "JsonHttpResponseHandler.onFailure getOnboarding");
                try {
                    if (t != null) {
                        Log.w(STREAM_NAME, "FAILURE: " + statusCode + ", cause: " + t.getLocalizedMessage() + ", " + "details: " + t.getMessage());
                    }
                    if (headers!=null && headers.length > 0) {
                        Log.i(STREAM_NAME, "FAILURE: " + statusCode + ", " + headers[0].getName() + headers[0].getValue());
                    }
                    if (utils.LibBuildConfig().isDEBUG()) {
                        Toast.makeText(ctx, utils.LibBuildConfig().getApplicationId() + ": REST ERROR! getOnboarding", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception localException) {
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                final String STREAM_NAME = TAG;
                Log.i(STREAM_NAME, "AsyncHttpResponseHandler.onSuccess getOnboarding");
                if (response != null) {
                    Log.i(STREAM_NAME, "ONBOARDING RESULT: " + response.toString());
                }
                setOnboarding(response);
            }
        });
    }

    /**
     * Fetches banners on their own, outside the package. The whole setup is wrapped in a try, so
     * an exception while building the URL (for example while utils is null) is silently dropped.
     */
    private void getBanners() {

        try {
            String url = LibConst.getInstance().BASE_URL_CON + "/getBanners" + "?apiKey=" + utils.getFeatureApiKey()+ "&user=" + utils.getRandomUserId() ;
            AsyncHttp.getSpecialJson(ctx, url, null, new JsonHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers,  String res, Throwable t) {
                    final String STREAM_NAME = TAG;
                    Log.e(STREAM_NAME, "JsonHttpResponseHandler.onFailure getBanners");
                    try {
                        if (t != null) {
                            Log.w(STREAM_NAME, "FAILURE: " + statusCode + ", cause: " + t.getLocalizedMessage() + ", " + "details: " + t.getMessage());
                        }
                        if (headers != null && headers.length > 0) {
                            Log.i(STREAM_NAME, "FAILURE: " + statusCode + ", " + headers[0].getName() + headers[0].getValue());
                        }
                        if (utils.LibBuildConfig().isDEBUG()) {
                            Toast.makeText(ctx, utils.LibBuildConfig().getApplicationId() + ": REST ERROR! getBanners", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception localException) {
                    }
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                    // The array is stored in preferences and passed to Utils by setBanners before
                    // the update counter is advanced.
                    setBanners(response);
                    updateConActivity();
                }
            });
        }catch (Exception e) {

        }
    }

    /**
     * Fetches grouped campaigns for the current user and language. The URL asks for grouping and
     * encoding through the group and enc query parameters.
     */
    private void getCampaigns() {
        final LibConst cons = LibConst.getInstance();
        String randomUserId = "";
        String language = "";
        try {
            randomUserId = Utils.getInstance().getRandomUserId();
            language = utils.getLanguage();
            String url = cons.BASE_URL_CON + "/getCampaigns3" + "?group=true&user=" + randomUserId + "&lang=" + language + "&enc=true" + "&apiKey=" + utils.getFeatureApiKey();
            AsyncHttp.getSpecialJson(ctx, url, null, new JsonHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                    final String STREAM_NAME = TAG;
                    Log.e(STREAM_NAME, "JsonHttpResponseHandler.onFailure getCampaigns3");
                    try {
                        if (t != null) {
                            Log.w(STREAM_NAME, "FAILURE: " + statusCode + ", cause: " + t.getLocalizedMessage() + ", " + "details: " + t.getMessage());
                        }
                        if (headers!=null && headers.length > 0) {
                            Log.i(STREAM_NAME, "FAILURE: " + statusCode + ", " + headers[0].getName() + headers[0].getValue());
                        }
                        if (utils.LibBuildConfig().isDEBUG()) {
                            Toast.makeText(ctx, utils.LibBuildConfig().getApplicationId() + ": REST ERROR! getCampaigns3", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception localException) {
                    }
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                    // A null array is ignored before anything is stored, so the counter and the
                    // infotainment filter are not touched either.
                    if (response == null) return;
                    setCampaigns(response);
                    updateConActivity();
                    // The filtered infotainment list is rebuilt after the new campaigns are in
                    // Utils, so it reflects them.
                    utils.getFilteredInfotainmentList();
                }

                // JsonHttpResponseHandler routes failures to this overload when the error body
                // parses as a JSON object, and to the String overload otherwise. Both log and
                // toast alike.
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject response) {
                    final String STREAM_NAME = TAG;
                    Log.e(STREAM_NAME, "JsonHttpResponseHandler.onFailure getCampaigns3");
                    try {
                        if (t != null) {
                            Log.w(STREAM_NAME, "FAILURE: " + statusCode + ", cause: " + t.getLocalizedMessage() + ", " + "details: " + t.getMessage());
                        }
                        if (headers!=null && headers.length > 0) {
                            Log.i(STREAM_NAME, "FAILURE: " + statusCode + ", " + headers[0].getName() + headers[0].getValue());
                        }
                        if (utils.LibBuildConfig().isDEBUG()) {
                            Toast.makeText(ctx, utils.LibBuildConfig().getApplicationId() + ": REST ERROR! getCampaigns3", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception localException) {
                    }
                }
            });
        }catch (Exception e) {

        }
    }

    /**
     * Fetches the user's segment filters from the BASE_URL_MY service, with the api key and user
     * id as path segments rather than query parameters.
     */
    private void getMyFilters2() {
        final class MyCallbackImplementer extends JsonHttpResponseHandler {
            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                final String STREAM_NAME = TAG;
                Log.e(STREAM_NAME, "JsonHttpResponseHandler.onFailure getMyFilters");
                try {
                    if (t != null) {
                        Log.w(STREAM_NAME, "FAILURE: " + statusCode + ", cause: " + t.getLocalizedMessage() + ", " + "details: " + t.getMessage());
                    }
                    if (headers != null && headers.length > 0) {
                        Log.i(STREAM_NAME, "FAILURE: " + statusCode + ", " + headers[0].getName() + headers[0].getValue());
                    }
                    if (utils.LibBuildConfig().isDEBUG()) {
                        Toast.makeText(ctx, utils.LibBuildConfig().getApplicationId() + ": REST ERROR! getMyFilters", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception localException) {
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                String resultString = "";
                try {
                    // If the object lacks a "result" field, the exception is printed and an empty
                    // string is passed on, which still replaces the stored filters.
                    resultString = response.getString("result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                setMyFilters(resultString);
                updateConActivity();
            }
        }

        String url = LibConst.getInstance().BASE_URL_MY + "/" + utils.getFeatureApiKey() + "/filter" + "/" + utils.getRandomUserId();
        AsyncHttp.getSpecialJson(ctx, url, null, new MyCallbackImplementer());
    }

    /**
     * Same handling as getMyFilters2, but requests the filters from the content API's getMyFilters
     * endpoint with query parameters.
     */
    private void getMyFilters() {
        final class MyCallbackImplementer extends JsonHttpResponseHandler {
            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                final String STREAM_NAME = TAG;
                Log.e(STREAM_NAME, "JsonHttpResponseHandler.onFailure getMyFilters");
                try {
                    if (t != null) {
                        Log.w(STREAM_NAME, "FAILURE: " + statusCode + ", cause: " + t.getLocalizedMessage() + ", " + "details: " + t.getMessage());
                    }
                    if (headers != null && headers.length > 0) {
                        Log.i(STREAM_NAME, "FAILURE: " + statusCode + ", " + headers[0].getName() + headers[0].getValue());
                    }
                    if (utils.LibBuildConfig().isDEBUG()) {
                        Toast.makeText(ctx, utils.LibBuildConfig().getApplicationId() + ": REST ERROR! getMyFilters", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception localException) {
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                String resultString = "";
                try {
                    resultString = response.getString("result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                setMyFilters(resultString);
                updateConActivity();
            }
        }

        String url = LibConst.getInstance().BASE_URL_CON + "/getMyFilters" + "?apiKey=" + utils.getFeatureApiKey() + "&user=" + utils.getRandomUserId();
        AsyncHttp.getSpecialJson(ctx, url, null, new MyCallbackImplementer());
    }

    /**
     * Fetches the property segment for this package and user. On success the raw array text goes
     * to utils.setProperties(String), whereas setProperty passes a parsed list.
     */
    private void getMyPropertySegment() {

        String url = LibConst.getInstance().BASE_URL_CON + "/getMyPropertySegment" + "?apiKey=" + utils.getFeatureApiKey() + "&package=" + utils.LibBuildConfig().getApplicationId() + "&user=" + utils.getRandomUserId();
        AsyncHttp.getSpecialJson(ctx, url, null, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                final String STREAM_NAME = TAG;
                Log.e(STREAM_NAME, "JsonHttpResponseHandler.onFailure getMyPropertySegment");
                try {
                    if (t != null) {
                        Log.w(STREAM_NAME, "FAILURE: " + statusCode + ", cause: " + t.getLocalizedMessage() + ", " + "details: " + t.getMessage());
                    }
                    if (headers != null && headers.length > 0) {
                        Log.i(STREAM_NAME, "FAILURE: " + statusCode + ", " + headers[0].getName() + headers[0].getValue());
                    }
                    if (utils.LibBuildConfig().isDEBUG()) {
                        Toast.makeText(ctx, utils.LibBuildConfig().getApplicationId() + ": REST ERROR! getMyPropertySegment", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception localException) {
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                final String STREAM_NAME = TAG;
                Log.i(STREAM_NAME, "AsyncHttpResponseHandler.onSuccess getMyPropertySegment");
                if (response != null) {
                    Log.i(STREAM_NAME, "PROPERTY_SEGMENT RESULT: " + response.toString());
                }

                // This line runs even when response is null, after the null check above only
                // skipped the log line.
                utils.setProperties(response.toString());
                updateConActivity();
            }
        });
    }

    /**
     * Fetches geofences from the geo API's getGeofences2 endpoint. Parsing and storing happen in
     * setGeofences(JSONArray).
     */
    private void getGeofences() {

        final LibConst GEO = LibConst.getInstance();
        String url = GEO.BASE_URL_GEO + "/getGeofences2" + "?apiKey=" + utils.getFeatureApiKey()+ "&user=" + utils.getRandomUserId() ;
        AsyncHttp.getSpecialJson(ctx, url, null, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers,  String res, Throwable t) {
                final String STREAM_NAME = TAG;
                Log.e(STREAM_NAME, "JsonHttpResponseHandler.onFailure getGeofences");
                try {
                    if (t != null) {
                        Log.w(STREAM_NAME, "FAILURE: " + statusCode + ", cause: " + t.getLocalizedMessage() + ", " + "details: " + t.getMessage());
                    }
                    if (headers != null && headers.length > 0) {
                        Log.i(STREAM_NAME, "FAILURE: " + statusCode + ", " + headers[0].getName() + headers[0].getValue());
                    }
                    if (utils.LibBuildConfig().isDEBUG()) {
                        Toast.makeText(ctx, utils.LibBuildConfig().getApplicationId() + ": REST ERROR! getGeofences", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception localException) {
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,  JSONArray response) {
                final String GEO_TAG = TAG;
                Log.i(GEO_TAG, "AsyncHttpResponseHandler.onSuccess getGeofences");
                if (response != null) {
                    Log.i(GEO_TAG, "GEOFENCES RESULT: " + response.toString());
                }
                setGeofences(response);
            }
        });
    }

    /**
     * Fetches the filter categories in the current language, scoped by the app's package name from
     * ctx, which therefore must be set.
     */
    private void getFilterCategories() {
        try {
            String url = LibConst.getInstance().BASE_URL_CON + "/getFilterCategories" + "?apiKey=" + utils.getFeatureApiKey() + "&lang=" + utils.getLanguage() + "&appId=" + ctx.getPackageName()+ "&user=" + utils.getRandomUserId() ;
            AsyncHttp.getSpecialJson(ctx, url, null, new JsonHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers,  String res, Throwable t) {
                    final String STREAM_NAME = TAG;
                    Log.e(STREAM_NAME, "JsonHttpResponseHandler.onFailure getFilterCategories");
                    try {
                        if (t != null) {
                            Log.w(STREAM_NAME, "FAILURE: " + statusCode + ", cause: " + t.getLocalizedMessage() + ", " + "details: " + t.getMessage());
                        }
                        if (headers != null && headers.length > 0) {
                            Log.i(STREAM_NAME, "FAILURE: " + statusCode + ", " + headers[0].getName() + headers[0].getValue());
                        }
                        if (utils.LibBuildConfig().isDEBUG()) {
                            Toast.makeText(ctx, utils.LibBuildConfig().getApplicationId() + ": REST ERROR! getFilterCategories", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception localException) {
                    }
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers,  JSONArray response) {
                    setFilterCategories(response);
                    updateConActivity();
                }
            });
        }catch (Exception e) {
        }
    }

    /**
     * Requests the geo API's getGeofences endpoint and parses the result inline, without going
     * through setGeofences.
     */
    private void getBasicLoyalty() {
        final LibConst cons = LibConst.getInstance();
        String url = cons.BASE_URL_GEO + "/getGeofences" + "?apiKey=" + utils.getFeatureApiKey()+ "&user=" + utils.getRandomUserId() ;
        AsyncHttp.getSpecialJson(ctx, url, null, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                final String STREAM_NAME = TAG;
                Log.e(STREAM_NAME, "JsonHttpResponseHandler.onFailure getGeofences");
                try {
                    if (t != null) {
                        Log.w(STREAM_NAME, "FAILURE: " + statusCode + ", cause: " + t.getLocalizedMessage() + ", " + "details: " + t.getMessage());
                    }
                    if (headers != null && headers.length > 0) {
                        Log.i(STREAM_NAME, "FAILURE: " + statusCode + ", " + headers[0].getName() + headers[0].getValue());
                    }
                    if (utils.LibBuildConfig().isDEBUG()) {
                        Toast.makeText(ctx, utils.LibBuildConfig().getApplicationId() + ": REST ERROR! getGeofences", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception localException) {
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                final String STREAM_NAME = TAG;
                Log.i(STREAM_NAME, "AsyncHttpResponseHandler.onSuccess getGeofences");
                if (response != null) {
                    Log.i(STREAM_NAME, "GEOFENCES RESULT: " + response.toString());
                }
                // A parse error leaves this list empty, and the empty list is still passed to
                // Utils, replacing any geofences stored before.
                List<Geofence> geoList = new ArrayList<Geofence>();
                try {
                    TypeToken<List<Geofence>> geoToken = new TypeToken<List<Geofence>>() {
                    };
                    geoList = utils.getGson().fromJson(response.toString(), geoToken.getType());
                } catch (JsonParseException ex) {
                }
                utils.setGeofences(geoList);
            }
        });
    }

    /**
     * Starts two independent requests, one for feature definitions and one for feature instances.
     * Neither waits for the other, so their responses may arrive in either order.
     */
    private void getBasicFeatures() {
        Log.i(TAG, "getBasicFeatures feature");
        // Makes sure LibConst exists before AsyncHttp resolves the relative paths below.
        LibConst.createInstance(ctx);

        // Passes a path relative to AsyncHttp rather than a full URL built from LibConst fields,
        // unlike the getSpecialJson calls elsewhere in this class.
        AsyncHttp.getJson(ctx, "/getAppFeatures?apiKey=" + utils.getFeatureApiKey()+ "&appId=" + utils.LibBuildConfig().getApplicationId(), null, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                Log.e(TAG, "AsyncHttpResponseHandler.onFailure features");
                try {
                    if (utils.LibBuildConfig().isDEBUG())
                        Toast.makeText(ctx, utils.LibBuildConfig().getApplicationId() + ": REST ERROR! features", Toast.LENGTH_SHORT).show();
                } catch (Exception localException) {
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                utils.setFeatures(response);
            }
        });
        // Label shared by the log lines and the debug toast of the second request.
        final String VI_TAG = "feature instances";
        Log.i(TAG, "getBasicFeatureInstances " + VI_TAG);

        AsyncHttp.getJson(ctx, "/getAppFeatureInstances?apiKey=" + utils.getFeatureApiKey() + "&appId=" +  utils.LibBuildConfig().getApplicationId(), null, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                Log.e(TAG, "AsyncHttpResponseHandler.onFailure " + VI_TAG);
                try {
                    if (utils.LibBuildConfig().isDEBUG())
                        Toast.makeText(ctx, utils.LibBuildConfig().getApplicationId() + ": REST ERROR! " + VI_TAG, Toast.LENGTH_SHORT).show();
                } catch (Exception localException) {
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                utils.setFeatureInstances(response);
            }
        });

    }

    /**
     * Re-downloads all beacons for the api key. setBeacons then stores them and rebuilds
     * beaconMap. Triggered by the BEACONS_CACHE message.
     */
    private void getBasicBeacons() {

        Log.i(TAG, "getBasicBeacons");

        AsyncHttp.getJson(ctx, "/beacons?apiKey=" + utils.getFeatureApiKey(), null, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                Log.e(TAG, "AsyncHttpResponseHandler.onFailure beacons");
                try {
                    if (utils.LibBuildConfig().isDEBUG())
                        Toast.makeText(ctx, utils.LibBuildConfig().getApplicationId() + ": REST ERROR! beacons", Toast.LENGTH_SHORT).show();
                } catch (Exception localException) {
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                setBeacons(response);
            }
        });
    }

    /**
     * Reloads the package with the cached default callback, creating that callback on first use.
     */
    private void getPackage() {
        try {
            // Both outcomes run the same steps, re-initialising utils if needed and flushing
            // buffered banners, so banners are shown whether or not the package arrived.
            if (utilsCallback == null) {
                utilsCallback = new Utils.RestCallback() {
                    @Override
                    public void onFailed() {
                        try {
                            if (utils == null)
                                utils = Utils.getInstance().init(ctx);
                            utils.shouldBufferBanners = false;
                            getCampaignBannerHelper().getBannersFromBuffer();
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onSuccess() {
                        if (utils == null)
                            utils = Utils.getInstance().init(ctx);
                        utils.shouldBufferBanners = false;
                        getCampaignBannerHelper().getBannersFromBuffer();
                    }
                };
            }
            getPackage(utilsCallback);
        } catch (Exception e) {
        }
    }

    /**
     * Downloads the whole content package for the current language in one JSON object and fans it
     * out to the individual setters. The optional callback is told about the outcome, and a null
     * callback is allowed.
     */
    public void getPackage(Utils.RestCallback callback) {

        try {
            Utils.getInstance().getRandomUserId();
            String language = utils.getLanguage();

            String url = LibConst.getInstance().BASE_URL_PKG + "/" + utils.getFeatureApiKey() + "/" + language;
            AsyncHttp.getSpecialJson(ctx, url, null, new JsonHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                    final String STREAM_NAME = TAG;
                    Log.e(STREAM_NAME, "JsonHttpResponseHandler.onFailure getPackage");
                    try {
                        if (t != null) {
                            Log.w(STREAM_NAME, "FAILURE: " + statusCode + ", cause: " + t.getLocalizedMessage() + ", " + "details: " + t.getMessage());
                        }
                        if (headers != null && headers.length > 0) {
                            // Unlike the other handlers, which log only the first header, this one
                            // logs every header.
                            for (Header header : headers) {
                                Log.i(TAG, "FAILURE: " + statusCode + ", " + header.getName() + header.getValue());
                            }
                        }
                        if (utils.LibBuildConfig().isDEBUG()) {
                            Toast.makeText(ctx, utils.LibBuildConfig().getApplicationId() + ": REST ERROR! getPackage", Toast.LENGTH_SHORT).show();
                        }
                        // The callback runs inside the try, so an exception it throws is swallowed
                        // along with logging errors.
                        if (callback != null) {
                            callback.onFailed();
                        }
                    } catch (Exception localException) {
                    }
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    // Each section defaults to "[]" when missing, so an absent section parses to
                    // an empty list and replaces what was stored.
                    try {
                        setCampaigns(response.optString("campaign", "[]"));
                        setFilterCategories(response.optString("infotainmentType", "[]"));
                        setFilterCategoryIcons(response.optString("infotainmentTypeIcon", "[]"));
                        // Onboarding is nested under the host app's application id. It is updated
                        // only when the "onboarding" object exists, so without it the previous
                        // onboarding stays.
                        if (response.optJSONObject("onboarding") != null) {
                            setOnboarding(response.optJSONObject("onboarding").optString(utils.LibBuildConfig().getApplicationId(), "[]"));
                        }
                        setBanners(response.optString("banner",
                                "[]"));
                        setGeofences(response.optString("geofence", "[]"));
                        setLanguages(response.optString("languages", "[]"));
                        setProperty(response.optString("property", "[]"));
                        setHabitConfig(response.optString("habitConfig", "[]"));
                        // Runs after every section is stored: the infotainment list is refiltered,
                        // the update counter advances and CONTENT_CACHE is marked updated.
                        utils.getFilteredInfotainmentList();
                        updateConActivity();
                        utils.isCacheUpdate("CONTENT_CACHE", true);
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    } catch (Exception e) {
                        // Any setter that throws skips the remaining setters and the callback, so
                        // the caller's onSuccess and onFailed both stay uncalled in that case.
                        Log.e(TAG, "onSuccess: EXCEPTION when storing campaigns", e.fillInStackTrace());
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject response) {
                    final String STREAM_NAME = TAG;
                    Log.e(STREAM_NAME, "JsonHttpResponseHandler.onFailure getPackage");
                    try {
                        if (t != null) {
                            Log.w(STREAM_NAME, "FAILURE: " + statusCode + ", cause: " + t.getLocalizedMessage() + ", " + "details: " + t.getMessage());
                        }
                        if (headers != null && headers.length > 0) {
                            for (Header header : headers) {
                                Log.i(TAG, "FAILURE: " + statusCode + ", " + header.getName() + header.getValue());
                            }
                        }
                        if (utils.LibBuildConfig().isDEBUG()) {
                            Toast.makeText(ctx, utils.LibBuildConfig().getApplicationId() + ": REST ERROR! getPackage", Toast.LENGTH_SHORT).show();
                        }
                        if (callback != null) {
                            callback.onFailed();
                        }
                    } catch (Exception localException) {
                    }
                }
            });
        }catch (Exception e) {
            Log.w(TAG, "getPackage: ", e);
        }

    }

    /**
     * Fetches all filter category icons from the content API. setFilterCategoryIcons then stores
     * them in preferences and in Utils.
     */
    private void getAllFilterIcons() {

        final class MyCallbackImplementer extends JsonHttpResponseHandler {
            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                final String STREAM_NAME = TAG;
                Log.e(STREAM_NAME, "JsonHttpResponseHandler.onFailure getFilterCategoryIcon");
                try {
                    if (t != null) {
                        Log.w(STREAM_NAME, "FAILURE: " + statusCode + ", cause: " + t.getLocalizedMessage() + ", " + "details: " + t.getMessage());
                    }
                    if (headers != null && headers.length > 0) {
                        Log.i(STREAM_NAME, "FAILURE: " + statusCode + ", " + headers[0].getName() + headers[0].getValue());
                    }
                    if (utils.LibBuildConfig().isDEBUG()) {
                        Toast.makeText(ctx, utils.LibBuildConfig().getApplicationId() + ": REST ERROR! getFilterCategoryIcon", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception localException) {
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {

                setFilterCategoryIcons(response);
                updateConActivity();
            }
        }

        String url = LibConst.getInstance().BASE_URL_CON + "/getAllFilterIcons" + "?apiKey=" + utils.getFeatureApiKey()+ "&user=" + utils.getRandomUserId() ;
        AsyncHttp.getSpecialJson(ctx, url, null, new MyCallbackImplementer());
    }

    /**
     * A null array is ignored; otherwise the array's text goes through the String overload.
     */
    public void setCampaigns(JSONArray response) {
        if (response != null) {
            setCampaigns(response.toString());
        }
    }

    /**
     * Parses campaigns, keeps the ones allowed for this build type and saves them. It then merges
     * them into the campaigns Utils already holds and rebuilds the infotainment list from the
     * merged set. An empty or null string returns before anything changes.
     */
    public void setCampaigns(String response) {
        Log.i(TAG, "AsyncHttpResponseHandler.onSuccess setCampaigns");
        if (response == null || response.isEmpty()) return;
        List<Campaign> campaigns = new ArrayList<>();

        List<Campaign> tempCampaigns = new ArrayList<>();

        TypeToken<List<Campaign>> campToken = new TypeToken<List<Campaign>>() {
        };
        // Malformed JSON throws an unchecked JsonParseException out of this method. getPackage's
        // success handler catches it; other callers pass it up.
        tempCampaigns = utils.getGson().fromJson(response, campToken.getType());

        boolean isTestApp = ctx.getResources().getBoolean(R.bool.setting_trm_is_test_app);

        /**
         * Test campaigns are kept only in the test app
         */
        for(Campaign camp : tempCampaigns){
            // A campaign whose test flag is null matches neither branch and is dropped in both
            // test and normal apps.
            if(camp.getTestCampaign()!=null && isTestApp && camp.getTestCampaign()){
                campaigns.add(camp);
            }else if (camp.getTestCampaign()!=null && !camp.getTestCampaign()){
                campaigns.add(camp);
            }
        }

        String campaignString = utils.getGson().toJson(campaigns);
        LogHelper.log("CONTENT RESULT1: ", campaignString, TAG);

        // Only the filtered download is written to preferences, not the merged list built below.
        utils.getPrefs().edit().putString("campaigns", campaignString).apply();

        // Stored campaigns with the same id as a downloaded one are replaced. Example: stored ids
        // {1,2} and downloaded {2,3} give {1,2,3}, where 2 is the downloaded copy.
        List<Campaign> storedCampaigns = utils.getStoredCampaigns();
        List<Campaign> updateCampaigns = new ArrayList<>();
        for (Campaign c : campaigns) {
            for (Campaign sc : storedCampaigns) {
                if (c.getId() == sc.getId()) {
                    updateCampaigns.add(sc);
                }
            }
        }
        storedCampaigns.removeAll(updateCampaigns);
        storedCampaigns.addAll(campaigns);


        // Every content item of every merged campaign is collected, so the infotainment list
        // always matches the campaigns handed to Utils next.
        List<Infotainment> newInfoList = new ArrayList<>();
        utils.getStoredInfotainments();
        for (Campaign camp : storedCampaigns) {
            if (camp.getCampaignContent() != null && camp.getCampaignContent().size() > 0) {
                for (Infotainment info : camp.getCampaignContent()) {
                    newInfoList.add(info);
                }
            }
        }


        utils.setCampaigns(storedCampaigns);
        utils.setInfotainments(newInfoList);
        Log.i(TAG, "getContent end");
    }

    /**
     * Like the other JSONArray overloads, this converts to text and defers to the String version;
     * a null array throws NullPointerException.
     */
    private void setGeofences(JSONArray array) {
        setGeofences(array.toString());
    }

    private void setFilterCategories(JSONArray array) {
        setFilterCategories(array.toString());
    }

    private void setFilterCategoryIcons(JSONArray array) {
        setFilterCategoryIcons(array.toString());
    }

    /**
     * A parse error is swallowed, and an empty list is passed on, so bad input clears the stored
     * geofences instead of keeping the old ones.
     */
    private void setGeofences(String geofences) {
        List<Geofence> geoList = new ArrayList<Geofence>();
        try {
            TypeToken<List<Geofence>> geoToken = new TypeToken<List<Geofence>>() {
            };
            geoList = utils.getGson().fromJson(geofences, geoToken.getType());
        } catch (JsonParseException ex) {
        }
        utils.setGeofences(geoList);
    }

    /**
     * The raw text is saved before parsing, so a malformed value is still persisted; parse errors
     * then propagate to the caller.
     */
    private void setFilterCategoryIcons(String filterCategoryIcons) {
        Log.i(TAG, "AsyncHttpResponseHandler.onSuccess setFilterCategoryIcons");
        if (filterCategoryIcons != null) {
            Log.i(TAG, "FILTER_CAT_ICON RESULT1: " + filterCategoryIcons);
            utils.getPrefs().edit().putString("filterCategoryIcons", filterCategoryIcons).apply();
        }
        List<InfotainmentTypeIcon> categoryIconList = new ArrayList<>();
        TypeToken<List<InfotainmentTypeIcon>> categoryToken = new TypeToken<List<InfotainmentTypeIcon>>() {
        };
        categoryIconList = utils.getGson().fromJson(filterCategoryIcons, categoryToken.getType());
        utils.setFilterCategoryIcons(categoryIconList);
    }

    /**
     * Saves the raw banner JSON under "banners" before parsing it and passing the list to Utils.
     */
    private void setBanners(String banners) {
        Log.i(TAG, "AsyncHttpResponseHandler.onSuccess setBanners");
        if (banners != null) {
            Log.i(TAG, "BANNERS_CAT RESULT: " + banners);
            utils.getPrefs().edit().putString("banners", banners).apply();
        }
        List<Banner> bannerList = new ArrayList<>();
        TypeToken<List<Banner>> bannerToken = new TypeToken<List<Banner>>() {
        };
        bannerList = utils.getGson().fromJson(banners, bannerToken.getType());
        utils.setBanners(bannerList);
    }

    private void setBanners(JSONArray array) {
        setBanners(array.toString());
    }

    /**
     * Saves the raw language list under "languages" before parsing it into strings for Utils.
     */
    private void setLanguages(String languages) {
        Log.i(TAG, "AsyncHttpResponseHandler.onSuccess setLanguages");
        if (languages != null) {
            Log.i(TAG, "LANGUAGES_CAT RESULT: " + languages);
            utils.getPrefs().edit().putString("languages", languages).apply();
        }
        List<String> languageList = new ArrayList<>();
        TypeToken<List<String>> token = new TypeToken<List<String>>() {
        };
        languageList = utils.getGson().fromJson(languages, token.getType());
        utils.setLanguages(languageList);
    }

    /**
     * Saves the raw categories, parses them, then sorts them by InfotainmentType's natural order
     * before they reach Utils.
     */
    private void setFilterCategories(String category) {
        Log.i(TAG, "AsyncHttpResponseHandler.onSuccess setFilterCategories");
        if (category != null) {
            Log.i(TAG, "FILTER_CAT RESULT1: " + category);
            utils.getPrefs().edit().putString("filterCategories", category).apply();
        }
        List<InfotainmentType> categoryList = new ArrayList<>();
        TypeToken<List<InfotainmentType>> categoryToken = new TypeToken<List<InfotainmentType>>() {
        };
        categoryList = utils.getGson().fromJson(category, categoryToken.getType());
        Collections.sort(categoryList);
        utils.setFilterCategories(categoryList);
    }

    private void setHabitConfig(JSONArray array) {
        setHabitConfig(array.toString());
    }

    /**
     * A parse error is swallowed and an empty list is passed on, which clears the habit configs.
     */
    private void setHabitConfig(String habitConfig) {
        List<HabitConfig> habitConfigList = new ArrayList<>();
        try {
            TypeToken<List<HabitConfig>> habitConfigToken = new TypeToken<List<HabitConfig>>() {
            };
            habitConfigList = utils.getGson().fromJson(habitConfig, habitConfigToken.getType());
        } catch (JsonParseException ge) {
        }
        utils.setHabitConfigs(habitConfigList);
    }

    /**
     * As with habit configs, bad JSON yields an empty list that replaces the stored properties.
     */
    private void setProperty(String property) {
        List<TrmProperty> properties = new ArrayList<>();
        try {
            TypeToken<List<TrmProperty>> token = new TypeToken<List<TrmProperty>>() {
            };
            properties = utils.getGson().fromJson(property, token.getType());
        } catch (JsonParseException ge) {
        }
        utils.setProperties(properties);
    }

    /**
     * The filter string is passed through as received, including the empty string that
     * getMyFilters2 sends when "result" is missing.
     */
    private void setMyFilters(String myFilters) {
        Log.i(TAG, "AsyncHttpResponseHandler.onSuccess setMyFilters");
        utils.setMyFilters(myFilters);
    }

    private void setOnboarding(JSONArray array) {
        setOnboarding(array.toString());
    }

    /**
     * A parse error leaves the list empty, and the empty list still replaces the stored
     * onboarding.
     */
    private void setOnboarding(String onboarding) {
        Log.i(TAG, "AsyncHttpResponseHandler.onSuccess setOnboarding");
        List<Onboarding> onboardingList = new ArrayList<>();
        try {
            TypeToken<List<Onboarding>> token = new TypeToken<List<Onboarding>>() {
            };
            onboardingList = utils.getGson().fromJson(onboarding, token.getType());
        } catch (JsonParseException ge) {
        }
        utils.setOnboarding(onboardingList);

    }

    /**
     * Parses the downloaded beacons into beaconList, stores the raw JSON under "beacons" and
     * rebuilds beaconMap. Any exception, including a null response, is logged, and the old map
     * stays untouched.
     */
    public void setBeacons(JSONArray response) {
        final String STREAM_NAME = TAG;
        Log.i(STREAM_NAME, "AsyncHttpResponseHandler.onSuccess getBeacons");
        try {
            String beaconString = response.toString();
            TypeToken<List<Beacon>> beaconToken = new TypeToken<List<Beacon>>() {
            };
            // Parsing happens before the write below, so JSON that fails to parse is never
            // persisted.
            beaconList = utils.getGson().fromJson(beaconString, beaconToken.getType());

            if (beaconString != null) {
                Log.i(STREAM_NAME, "BEACON RESULT1: " + beaconString);

                utils.getPrefs().edit().putString("beacons", beaconString).apply();
            }
            initMyBeaconMap(beaconList);
        } catch (Exception e) {
            Log.e(TAG, "setBeacons: there was some problem", e);
        }
    }

    /**
     * Rebuilds beaconMap from the given list. A null list falls back to the cached or stored list
     * from getMyBeaconList.
     */
    private void initMyBeaconMap(List<Beacon> blist) {
        if (blist == null)
            blist = getMyBeaconList();
        Log.i(TAG, "blist: " + (blist == null));
        // Clearing first drops beacons missing from the new list. If two beacons produce the same
        // key, the later one in the list wins.
        beaconMap.clear();
        for (Beacon b : blist) {
            beaconMap.put(utils.getStringFromMyBeacon(b), b);
        }
    }

    /**
     * Held so the locale receiver is created and registered at most once per process. onAppClosed
     * does not clear it.
     */
    private BroadcastReceiver mLangReceiver = null;

    /**
     * Creates and registers the locale-change receiver on the first call and returns the same
     * instance afterwards. ctx must be set before the first call.
     */
    public BroadcastReceiver setupLangReceiver() {
        if (mLangReceiver == null) {
            mLangReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The receiver may fire after onAppClosed. In that case ctx is re-initialised
                    // from the broadcast context before reloading the package. Otherwise utils is
                    // re-fetched if it was cleared, and the package is reloaded for the new locale.
                    if (ctx == null)
                        init(context);
                    if (utils == null)
                        utils = Utils.getInstance().init(ctx);
                    // A locale change reloads the package, so content arrives in the new language
                    // through the default callback.
                    getPackage();
                }
            };
            // The system broadcasts this action whenever the device language changes.
            IntentFilter lif = new IntentFilter("android.intent.action.LOCALE_CHANGED");

            // The receiver is registered on the application context of ctx, so ctx must already
            // be set. init guarantees this by assigning ctx first.
            ctx.getApplicationContext().registerReceiver(mLangReceiver, lif);
        }
        return mLangReceiver;
    }

    /**
     * The listener hears onUpdated right after the requests are started, not when their data
     * arrives. noUpdateNecessary is never called and the result is always true.
     */
    @Deprecated
    public boolean syncData(ITrmDataSyncListener iTrmDataSyncListener) {
        getBasicContent();
        iTrmDataSyncListener.onUpdated();
        return true;
    }

    /**
     * Keeps the map here and forwards it to Utils. A failure, for example from utils, is
     * swallowed.
     */
    public void updateTakeMeThereLocations(Map<String, String> takeMeThereMap) {
        if (utils == null)
            utils = Utils.getInstance();
        try {
            this.takeMeThereMap = takeMeThereMap;
            utils.updateTakeMeThereLocations(takeMeThereMap);
        } catch (Exception e) {
        }
    }

    /**
     * Each of these factories returns a new config object with default values. They are inner
     * classes, so the object reads this singleton's utils when used.
     */
    public InboxConfig getInboxConfig() {
        return new InboxConfig();
    }

    public LoyaltyConfig getLoyaltyConfig() {
        return new LoyaltyConfig();
    }

    public RssConfig getRssConfig() {
        return new RssConfig();
    }

    public TicketingConfig getTicketingConfig() {
        return new TicketingConfig();
    }

    /**
     * The Context parameter is used only to initialise utils when it is null; it does not replace
     * the ctx field.
     */
    public void setTrackEventsEnabled(boolean userApprove, Context ctx) {
        if (utils == null)
            utils = Utils.getInstance().init(ctx);
        utils.setTrackEventsEnabled(userApprove);
    }

    /**
     * Clears utils, the banner helper and the init flag, so the next init fetches content again.
     * ctx, the EventBus registration and the locale receiver stay, which is why init checks
     * isRegistered and the receiver checks ctx and utils.
     */
    public void onAppClosed(Context ctx) {
        try {
            alreadyInitialized = false;
            utils = null;
            campaignBannerHelper = null;
        } catch (Exception e) {
            Log.w(TAG, "onAppClosed: something went wrong", e);
        }
    }

    @Deprecated
    public CampaignConfig getCampaignConfig() {
        return new CampaignConfig();
    }

    /**
     * The Context overload passes no Activity, so the screen is started with the new-task flag
     * where the chosen feature needs it.
     */
    public void startFeature(FeatureConfig fc, Context ctx) {
        startFeatureInstance(fc.getFeatureInstance(), ctx, null);
    }

    public void startFeature(FeatureConfig fc, Activity act) {
        startFeatureInstance(fc.getFeatureInstance(), act, act);
    }

    public void startFeatureInstance(FeatureInstance featureInstance, Context ctx) {
        startFeatureInstance(featureInstance, ctx, null);
    }

    public void startFeatureInstance(FeatureInstance featureInstance, Activity act) {
        startFeatureInstance(featureInstance, act, act);
    }

    /**
     * Opens the screen for the instance's feature code. A null instance falls back to code 1, the
     * campaigns list at position "0-1". Codes outside the cases below do nothing, and any
     * exception is swallowed.
     */
    public void startFeatureInstance(FeatureInstance featureInstance, Context ctx, Activity act) {
        try {
            // A non-null Activity is preferred as the launch context, so intents started from it
            // join the caller's task.
            Context mContext = (act == null) ? ctx : act;
            int featureCode = 1;
            String featurePosition = "0-1";
            if (featureInstance != null) {
                featureCode = featureInstance.getFeatureCode();
                featurePosition = featureInstance.getFeaturePosition();
            } else {
                featureInstance = new FeatureInstance();
                featureCode = 1;
                featurePosition = "0-1";
                featureInstance.setFeatureCode(featureCode);
                featureInstance.setFeaturePosition(featurePosition);
            }
            Log.i(TAG, "startFeatureInstance: " + featureInstance.getFeatureCode());
            switch (featureCode) {
                case 1: {
                    Class<?> CampaignsActivityClass = CampaignsActivity.class;
                    // The static LibConst setting picks the grid layout over the list for the same
                    // feature.
                    if (LibConst.SETTING_USE_CON_GRID) {
                        CampaignsActivityClass = CampaignsGridActivity.class;
                    }
                    Intent intent = (act != null) ? new Intent(act, CampaignsActivityClass) : new Intent(mContext, CampaignsActivityClass);
                    // Starting an activity from a non-Activity context requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (act == null)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("category_filter", 0);
                    intent.putExtra("feature_position", featurePosition);
                    intent.putExtra("category_filters", "");
                    // Settings are read by name from the feature config string, such as
                    // "showMap==true|filterCategory==1|...", built by InboxConfig.
                    intent.putExtra("filter_category", utils.getParameterFromConfig2(featureInstance.getFeatureConfig(), "filterCategory"));
                    // Boolean.parseBoolean returns false for null or anything except "true" in any
                    // letter case, so a missing key switches the option off.
                    intent.putExtra("show_map", Boolean.parseBoolean(utils.getParameterFromConfig2(featureInstance.getFeatureConfig(), "showMap")));
                    intent.putExtra("show_filter_sort", Boolean.parseBoolean(utils.getParameterFromConfig2(featureInstance.getFeatureConfig(), "showFilterSort")));
                    intent.putExtra("show_showcases", Boolean.parseBoolean(utils.getParameterFromConfig2(featureInstance.getFeatureConfig(), "showShowcases")));
                    intent.putExtra("show_nearby", Boolean.parseBoolean(utils.getParameterFromConfig2(featureInstance.getFeatureConfig(), "showNearby")));
                    intent.putExtra("activity_name", featureInstance.getLabel());
                    intent.putExtra("activity_is_root", Boolean.parseBoolean(utils.getParameterFromConfig2(featureInstance.getFeatureConfig(), "activityIsRoot")));
                    intent.putExtra("activity_package_name", utils.getParameterFromConfig2(featureInstance.getFeatureConfig(), "activityPackageName"));
                    if (featureInstance.getFeatureExtra() != null) {
                        intent.putExtra("feature_extra", featureInstance.getFeatureExtra());
                    }
                    if (act != null) {
                        act.startActivity(intent);
                    } else
                        mContext.startActivity(intent);
                }
                break;

                // Reads the feed URL from the "rssUrl" entry that RssConfig writes into the config
                // string.
                case 18: {
                    Intent rssIntent = new Intent(mContext, RssActivity.class);
                    if (!(mContext instanceof Activity))
                        rssIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    rssIntent.putExtra("rss_url", utils.getParameterFromConfig2(featureInstance.getFeatureConfig(), "rssUrl"));
                    rssIntent.putExtra("feature_activity_name", featureInstance.getLabel());
                    rssIntent.putExtra("activity_is_root", Boolean.parseBoolean(utils.getParameterFromConfig2(featureInstance.getFeatureConfig(), "activityIsRoot")));
                    rssIntent.putExtra("activity_package_name", utils.getParameterFromConfig2(featureInstance.getFeatureConfig(), "activityPackageName"));

                    if (featureInstance.getFeatureExtra() != null) {
                        rssIntent.putExtra("feature_extra", featureInstance.getFeatureExtra());
                    }
                    mContext.startActivity(rssIntent);
                }
                break;

                case 21: {
                    // Passes act straight through, so it is null when the method was reached
                    // through the Context overloads.
                    TrmTicketing.showScreen(act, 4);
                }
                break;

                case 23: {
                    Intent intent = new Intent(mContext, PoiActivity.class);
                    if (!(mContext instanceof Activity))
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("feature_activity_name", featureInstance.getLabel());

                    if (featureInstance.getFeatureExtra() != null) {
                        intent.putExtra("feature_extra", featureInstance.getFeatureExtra());
                    }
                    mContext.startActivity(intent);
                }
                break;

                case 24: {
                    // The new-task flag is set unconditionally here, even when mContext is an
                    // Activity.
                    Intent intent = new Intent(mContext, WelcomeTeaserActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("feature_activity_name", featureInstance.getLabel());

                    if (featureInstance.getFeatureExtra() != null) {
                        intent.putExtra("feature_extra", featureInstance.getFeatureExtra());
                    }
                    mContext.startActivity(intent);
                }
                break;

                case 20: {
                    // The loyalty campaigns screen opens only when the app enables the
                    // setting_trm_loyalty_switch resource; otherwise nothing happens.
                    if (mContext.getResources().getBoolean(R.bool.setting_trm_loyalty_switch)) {
                        Intent intent = new Intent(mContext, LoyaltyCampaignsActivity.class);
                        if (!(mContext instanceof Activity))
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("feature_activity_name", featureInstance.getLabel());

                        if (featureInstance.getFeatureExtra() != null) {
                            intent.putExtra("feature_extra", featureInstance.getFeatureExtra());
                        }
                        mContext.startActivity(intent);
                    }
                }
                break;
                case 22: {
                    Intent intent = new Intent(mContext, LoyaltyVouchersActivity.class);
                    if (!(mContext instanceof Activity))
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("feature_activity_name", featureInstance.getLabel());

                    if (featureInstance.getFeatureExtra() != null) {
                        intent.putExtra("feature_extra", featureInstance.getFeatureExtra());
                    }
                    mContext.startActivity(intent);
                }
                break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * EventBus calls this for each posted MessageEvent, by default on the posting thread. Every
     * exception is swallowed.
     */
    @Subscribe
    public void onEvent(MessageEvent msg) {
        try {
            switch (msg.getMessage()) {
                case "CONTENT_CACHE":
                    Log.i(TAG, "FCM CacheController.CACHE_CON");
                    // Lowering the countdown to 9 makes the next list refresh come after ten
                    // content updates instead of a hundred.
                    conUpdate = 9;
                    getBasicContent();
                    break;
                case "UPDATE_FCM":
                    // For this message the message type carries the FCM token to report.
                    sendFcmUpdateToServer(msg.getMessageType());
                    break;
                case "USER_CACHE":
                    Log.i(TAG, "FCM USER_CACHE getSloUserFromRest");
                    utils.getSloUserFromRest();
                    return;
                case "BEACONS_CACHE":
                    getBasicBeacons();
                    return;
                case "FNB_CACHE":
                    utils.updateStoreList(true);
                    return;
                case "FEATURES_CACHE":
                    getBasicFeatures();
                    return;
                case "SEGMENT_UPDATE":
                    // Reloads the user's segment filters from the BASE_URL_MY service.
                    getMyFilters2();
                case "LOYALTY_UPDATE":
                    Log.i(TAG, "onEvent: LOYALTY_UPDATE");
                    return;
                // Reloads content for the new language, the same way the locale receiver does.
                case "LOCALE_CHANGED":
                    getBasicContent();
                    return;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Counts content updates and posts an "updateConList" event once the counter runs out.
     * Starting from 99, calls 1 to 99 count down to 0, and the 100th call posts and resets.
     */
    private void updateConActivity() {
        Log.i(TAG, "FCM updateConActivity: " + conUpdate);
        // counts down per call; when it runs out a list refresh is requested and the counter restarts
        if (conUpdate < 1) {
            EventBus.getDefault().post(new MessageEvent("updateConList"));
            conUpdate = 99;
        } else
            conUpdate--;
    }

    /**
     * Listener for the deprecated syncData. The shown code only ever calls onUpdated.
     */
    public interface ITrmDataSyncListener {
        void noUpdateNecessary();

        void onUpdated();
    }

    /**
     * Stores the Activity as ctx, then delegates to the Context overload, which assigns it again.
     * Any exception returns the singleton unchanged.
     */
    public Trm init(Activity ctx) {
        try {
            this.ctx = ctx;
            return init((Context) ctx);
        } catch (Exception e) {
            return ourInstance;
        }
    }

    /**
     * Forwards an FCM message to the Firebase handler and swallows any failure.
     */
    public void onMessageReceived(Context context, RemoteMessage remoteMessage) {
        try {
            TrmFirebaseHandler.onMessageReceived(context, remoteMessage);
        } catch (Exception e) {
        }
    }

    /**
     * Reports a new FCM token to the content API unless it equals the last token that was reported
     * successfully.
     */
    public void sendFcmUpdateToServer(String fcmToken) {
        Log.i(TAG, "sendFcmUpdateToServer");
        try {
            // "empty" is the default for the first run. Any real token differs from it, so the
            // first token is always sent.
            String old_fcm_token = Utils.getInstance().getPrefs().getString("old_fcm_token", "empty");
            if (old_fcm_token.equals(fcmToken)) {
                return;
            }
            String restUrl = LibConst.getInstance().BASE_URL_CON + "/updateDeviceFcm" + "?apiKey=" + utils.getFeatureApiKey() + "&userToken=" + Utils.getInstance().getRandomUserId() + "&fcmToken=" + fcmToken;
            // Prepares a Looper when the current thread has none, since callers such as a Firebase
            // service may run on a background thread.
            if (Looper.myLooper() == null) {
                Log.i(TAG, "sendFcmUpdateToServer: LOOPER PREPARE!");
                Looper.prepare();
            } else
                Log.i(TAG, "sendFcmUpdateToServer: LOOPER DON'T PREPARE!");
            JsonHttpResponseHandler handler = new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    Log.i(TAG, "SUCCESS: sendFcmUpdateToServer: ");
                    // The token is remembered only after success, so a failed report is retried
                    // with the next call for the same token.
                    Utils.getInstance().getPrefs().edit().putString("old_fcm_token", fcmToken).apply();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                    super.onFailure(statusCode, headers, res, t);
                }
            };
            // Pool-thread mode makes the callbacks run on the request's worker thread instead of
            // being posted to this thread's Looper.
            handler.setUsePoolThread(true);
            AsyncHttp.getSpecialJson(ctx, restUrl, null, handler);
        } catch (Exception e) {
            Log.e(TAG, "sendFcmUpdateToServer: ", e);
        }
    }

    /**
     * Binds the SDK to a Context and returns the singleton. Every call refreshes ctx, utils and
     * the managers. The one-time work, meaning the content fetch, feedback events, ticketing login
     * and locale receiver, runs only while alreadyInitialized is false. Exceptions are swallowed,
     * so a partial init still returns the singleton.
     */
    public Trm init(Context ctx) {
        try {
            // ctx is assigned first because everything below, including setupLangReceiver and the
            // helpers, reads it.
            this.ctx = ctx;
            utils = Utils.getInstance().init(ctx);
            loyaltyManager = LoyaltyManager.Companion.getInstance(ctx);
            poiManager = PoiManager.Companion.getInstance(ctx);

            // The application context is passed here, so this setup does not hold on to an
            // Activity.
            ConfigInitializer.init(ctx.getApplicationContext());

            // Mobile Ads are set up once per init cycle, and only when the app's
            // setting_trm_use_ad_mob resource enables them.
            if (!alreadyInitialized && ctx.getResources().getBoolean(R.bool.setting_trm_use_ad_mob))
                MobileAds.initialize(ctx);
            LibConst.createInstance(ctx);
            InitHelper.init(ctx);

            // EventBus refuses a second registration of the same subscriber, and repeated init
            // calls would otherwise attempt one.
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);

            if (!alreadyInitialized) {
                Log.i(TAG, "init subscribe FCM topic: flow_trm_topic");

                getBasicContent();

                getStops();

                // Requests the stored feedback events, which are downloaded only once per install
                // as long as their preference key exists.
                getStoredInteractions();

                handleTicketInit();

                // The flag is set only after the fetches were started. An exception in them skips
                // it, so the next init tries again.
                alreadyInitialized = true;
                if (mLangReceiver == null)
                    mLangReceiver = setupLangReceiver();

            }
            Log.i(TAG, "getInstance FCM TOKEN: " + FirebaseMessaging.getInstance().getToken());

        } catch (Exception ignored) {
        }
        return ourInstance;
    }

    /**
     * If the app has ticketing, this links the logged-in ticketing user to Utils by e-mail. When
     * nobody is logged in, a listener registers the user on the next login or logout.
     */
    private void handleTicketInit() {
        if (!ctx.getResources().getBoolean(R.bool.setting_trm_has_ticketing))
            return;

        try {
            // The first call only probes whether the ticketing bridge works. If it throws,
            // ticketing is skipped without registering a listener.
            TrmTicketing.isUserLoggedIn(ctx);
        } catch (Exception e) {
            Log.w(TAG, "handleTicketInit: having trouble accessing Tickeos library", e);
            return;
        }

        if (TrmTicketing.isUserLoggedIn(ctx)) {
            utils.registerEmail(TrmTicketing.getCurrentUser(ctx));

        } else {
            // Both login and logout register the current user, so Utils always gets the latest
            // state, whatever getCurrentUser returns after logout.
            TrmTicketing.addLoginEventListener(new TrmTicketingBridge.LoginEventListener() {
                @Override
                public void onUserLoggedIn() {
                    utils.registerEmail(TrmTicketing.getCurrentUser(ctx));
                }

                @Override
                public void onUserLoggedOut() {
                    utils.registerEmail(TrmTicketing.getCurrentUser(ctx));
                }
            });
        }
    }

    /**
     * Hands the caller's parameters straight to Utils; no persistence happens here.
     */
    public void setTemporaryExternalSegmentParameter(TrmExtParams extParams) {
        if (utils == null)
            utils = Utils.getInstance();
        utils.setTemporaryExternalSegmentParameter(extParams);
    }

    /**
     * Stores the value only in the persistent "extseg_" preference and leaves the in-memory
     * parameter maps unchanged. A null value removes both the temporary and the persistent keys.
     */
    @Deprecated
    public void setExternalSegmentParameter(String extrasegment, String extrasegmentValue) {
        if (utils == null)
            utils = Utils.getInstance();

        if (extrasegmentValue == null) {
            utils.getPrefs().edit().remove("extseg_t_" + extrasegment).apply();
            utils.getPrefs().edit().remove("extseg_" + extrasegment).apply();
        } else
            utils.getPrefs().edit().putString("extseg_" + extrasegment, extrasegmentValue).apply();
    }

    /**
     * Sets or clears one external segment parameter in both preferences and the in-memory maps.
     * Temporary values use the "extseg_t_" key prefix, persistent ones "extseg_". persistenceMode
     * must be non-null when a value is given.
     */
    public void setExternalSegmentParameter(String extrasegment, String extrasegmentValue, PersistenceMode persistenceMode) {
        if (utils == null)
            utils = Utils.getInstance();

        // A null value clears the parameter in both modes, whatever persistenceMode says, so it
        // cannot survive under the other prefix.
        if (extrasegmentValue == null) {
            utils.getPrefs().edit().remove("extseg_t_" + extrasegment).apply();
            if (utils.getExternalSegmentParameter().getExternalTemporaryParameters().containsKey(extrasegment)) {
                utils.getExternalSegmentParameter().getExternalTemporaryParameters().remove(extrasegment);
            }
            utils.getPrefs().edit().remove("extseg_" + extrasegment).apply();
            if (utils.getExternalSegmentParameter().getExternalPersistentParameters().containsKey(extrasegment)) {
                utils.getExternalSegmentParameter().getExternalPersistentParameters().remove(extrasegment);
            }
        } else {
            // Each mode writes only its own prefix. Setting a value in one mode leaves an older
            // value of the same name in the other mode in place.
            if (persistenceMode.equals(PersistenceMode.TEMPORARY)) {
                utils.getPrefs().edit().putString("extseg_t_" + extrasegment, extrasegmentValue).apply();
                utils.getExternalSegmentParameter().getExternalTemporaryParameters().put(extrasegment, extrasegmentValue);
            } else if (persistenceMode.equals(PersistenceMode.PERSISTENT)) {
                utils.getPrefs().edit().putString("extseg_" + extrasegment, extrasegmentValue).apply();
                utils.getExternalSegmentParameter().getExternalPersistentParameters().put(extrasegment, extrasegmentValue);
            }
        }
    }

    /**
     * Stores the id under "extidtype_" plus its type, then asks Utils to sync that preference key.
     * utils must already be initialised.
     */
    public void setExternalId(String externalidtype, String externalidvalue) {
        utils.getPrefs().getString("extidtype_" + externalidtype, null);
        utils.getPrefs().edit().putString("extidtype_" + externalidtype, externalidvalue).apply();
        utils.syncExternalId("extidtype_" + externalidtype);
    }

    /**
     * Builder for the campaigns/inbox feature. Its settings are flattened into a "key==value"
     * string joined by "|", which startFeatureInstance reads back by name.
     */
    public class InboxConfig implements FeatureConfig {

        int filterCategory = 1;
        boolean showMap = false;
        boolean showFilterSort = false;
        boolean showShowcases = false;
        boolean showNearby = false;
        String position = "0-1";
        String activityLabel = "Information";
        boolean activityIsRoot = false;
        String activityPackageName = "de.talnolor.main";
        String inboxExtra;
        /**
         * One FeatureInstance is reused, so each getFeatureInstance call overwrites and returns
         * the same object.
         */
        FeatureInstance fi = new FeatureInstance();
        Map<String, String> takeMeThereMap;

        public InboxConfig() {

        }

        public void setFilterCategory(int filterCategory) {
            this.filterCategory = filterCategory;
        }

        public void setShowMap(boolean showMap) {
            this.showMap = showMap;
        }

        public void setShowFilterSort(boolean showFilterSort) {
            this.showFilterSort = showFilterSort;
        }

        public void setShowShowcases(boolean showShowcases) {
            this.showShowcases = showShowcases;
        }

        public void setShowNearby(boolean showNearby) {
            this.showNearby = showNearby;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setActivityLabel(String activityLabel) {
            this.activityLabel = activityLabel;
        }

        public void setActivityIsRoot(boolean activityIsRoot) {
            this.activityIsRoot = activityIsRoot;
        }

        public void setActivityPackageName(String activityPackageName) {
            this.activityPackageName = activityPackageName;
        }

        public void setInboxExtra(String inboxExtra) {
            this.inboxExtra = inboxExtra;
        }

        @Override
        public FeatureInstance getFeatureInstance() {
            // Position, label and extra are copied at call time, so setters called later only take
            // effect on the next getFeatureInstance.
            fi.setFeaturePosition(position);
            fi.setLabel(activityLabel);
            fi.setFeatureExtra(inboxExtra);
            // With defaults this yields
            // "showMap==false|filterCategory==1|showFilterSort==false|showShowcases==false|showNearby==false|activityIsRoot==false|activityPackageName==de.talnolor.main".
            String featureConfig = "showMap==" + showMap + "|" +
                    "filterCategory==" + filterCategory + "|" +
                    "showFilterSort==" + showFilterSort + "|" +
                    "showShowcases==" + showShowcases + "|" +
                    "showNearby==" + showNearby + "|" +
                    "activityIsRoot==" + activityIsRoot + "|" +
                    "activityPackageName==" + activityPackageName;
            fi.setFeatureConfig(featureConfig);
            return fi;
        }

        /**
         * Keeps the map on this config and forwards it to the singleton's utils, which must be
         * non-null at that point.
         */
        public void updateTakeMeThereLocations(Map<String, String> takeMeThereMap) {
            this.takeMeThereMap = takeMeThereMap;
            utils.updateTakeMeThereLocations(takeMeThereMap);
        }
    }

    /**
     * Declares its own copies of InboxConfig's fields, so these setters and getFeatureInstance use
     * the subclass fields. The inherited inboxExtra and fi stay unused by it.
     */
    @Deprecated
    public class CampaignConfig extends InboxConfig {

        int filterCategory = 1;
        String campaignExtra;
        boolean showMap = false;
        boolean showFilterSort = false;
        boolean showShowcases = false;
        boolean showNearby = false;
        String position = "0-1";
        String activityLabel = "Information";
        boolean activityIsRoot = false;
        String activityPackageName = "de.talnolor.main";
        Map<String, String> takeMeThereMap;

        public CampaignConfig() {

        }

        public void setFilterCategory(int filterCategory) {
            this.filterCategory = filterCategory;
        }

        public void setShowMap(boolean showMap) {
            this.showMap = showMap;
        }

        public void setShowFilterSort(boolean showFilterSort) {
            this.showFilterSort = showFilterSort;
        }

        public void setShowShowcases(boolean showShowcases) {
            this.showShowcases = showShowcases;
        }

        public void setShowNearby(boolean showNearby) {
            this.showNearby = showNearby;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setActivityLabel(String activityLabel) {
            this.activityLabel = activityLabel;
        }

        public void setActivityIsRoot(boolean activityIsRoot) {
            this.activityIsRoot = activityIsRoot;
        }

        public void setActivityPackageName(String activityPackageName) {
            this.activityPackageName = activityPackageName;
        }

        public void setCampaignExtra(String campaignExtra) {
            this.campaignExtra = campaignExtra;
        }

        @Override
        public FeatureInstance getFeatureInstance() {
            // Unlike InboxConfig, this builds a new instance each call and sets feature code 1
            // explicitly.
            FeatureInstance fi = new FeatureInstance();
            fi.setFeatureCode(1);
            fi.setFeaturePosition(position);
            fi.setLabel(activityLabel);
            fi.setFeatureExtra(campaignExtra);
            String featureConfig = "showMap==" + showMap + "|" +
                    "filterCategory==" + filterCategory + "|" +
                    "showFilterSort==" + showFilterSort + "|" +
                    "showShowcases==" + showShowcases + "|" +
                    "showNearby==" + showNearby + "|" +
                    "activityIsRoot==" + activityIsRoot + "|" +
                    "activityPackageName==" + activityPackageName;
            fi.setFeatureConfig(featureConfig);
            return fi;
        }

        public void updateTakeMeThereLocations(Map<String, String> takeMeThereMap) {
            this.takeMeThereMap = takeMeThereMap;
            utils.updateTakeMeThereLocations(takeMeThereMap);
        }
    }

    /**
     * Builder for the loyalty feature. It reuses one FeatureInstance, and its config string stays
     * empty, so only position, label and extra reach the started screen.
     */
    public class LoyaltyConfig implements FeatureConfig {
        String position = "0-8";
        String activityLabel = "Loyalty";
        boolean activityIsRoot = false;
        String activityPackageName = "de.talnolor.main";
        String loyaltyExtra = null;
        FeatureInstance fi = new FeatureInstance();

        /** Starts as the loyalty campaigns (feature code 20), which the content screen's loyalty button opens. */
        public LoyaltyConfig() {
            fi.setFeatureCode(20);
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setActivityLabel(String activityLabel) {
            this.activityLabel = activityLabel;
        }

        public void setActivityIsRoot(boolean activityIsRoot) {
            this.activityIsRoot = activityIsRoot;
        }

        public void setActivityPackageName(String activityPackageName) {
            this.activityPackageName = activityPackageName;
        }

        public void setLoyaltyExtra(String loyaltyExtra) {
            this.loyaltyExtra = loyaltyExtra;
        }

        @Override
        public FeatureInstance getFeatureInstance() {
            fi.setFeaturePosition(position);
            fi.setFeatureExtra(loyaltyExtra);
            fi.setLabel(activityLabel);
            // An empty config means getParameterFromConfig2 finds no settings for this feature.
            String featureConfig = "";//no config for now
            fi.setFeatureConfig(featureConfig);
            return fi;
        }
    }

    /**
     * Builder for the RSS feature, code 18. Each call returns a new instance whose config carries
     * the feed URL under "rssUrl".
     */
    public class RssConfig implements FeatureConfig {
        String position = "0-1";
        String activityLabel = "Rss";
        boolean activityIsRoot = false;
        String activityPackageName = "de.talnolor.main";
        String rssUrl = "";

        public RssConfig() {

        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setActivityLabel(String activityLabel) {
            this.activityLabel = activityLabel;
        }

        public void setActivityIsRoot(boolean activityIsRoot) {
            this.activityIsRoot = activityIsRoot;
        }

        public void setActivityPackageName(String activityPackageName) {
            this.activityPackageName = activityPackageName;
        }

        public void setRssUrl(String rssUrl) {
            this.rssUrl = rssUrl;
        }

        @Override
        public FeatureInstance getFeatureInstance() {
            FeatureInstance fi = new FeatureInstance();
            fi.setFeatureCode(18);
            fi.setFeaturePosition(position);
            fi.setLabel(activityLabel);
            // Example: rssUrl "u" with defaults gives
            // "rssUrl==u|activityIsRoot==false|activityPackageName==de.talnolor.main".
            String featureConfig = "rssUrl==" + rssUrl + "|" +
                    "activityIsRoot==" + activityIsRoot + "|" +
                    "activityPackageName==" + activityPackageName;
            fi.setFeatureConfig(featureConfig);
            return fi;
        }
    }

    /**
     * Builder for the ticketing feature, code 21, which startFeatureInstance opens through
     * TrmTicketing.showScreen.
     */
    public class TicketingConfig implements FeatureConfig {
        String position = "0-9";
        String activityLabel = "Ticketing";
        boolean activityIsRoot = false;
        String activityPackageName = "de.talnolor.main";

        public TicketingConfig() {

        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setActivityLabel(String activityLabel) {
            this.activityLabel = activityLabel;
        }

        public void setActivityIsRoot(boolean activityIsRoot) {
            this.activityIsRoot = activityIsRoot;
        }

        public void setActivityPackageName(String activityPackageName) {
            this.activityPackageName = activityPackageName;
        }

        @Override
        public FeatureInstance getFeatureInstance() {
            FeatureInstance fi = new FeatureInstance();
            fi.setFeatureCode(21);
            fi.setFeaturePosition(position);
            fi.setLabel(activityLabel);
            String featureConfig = "";//no config for now
            fi.setFeatureConfig(featureConfig);
            return fi;
        }
    }

    /**
     * Anything that can describe a feature to launch. startFeature only calls getFeatureInstance
     * on it.
     */
    public interface FeatureConfig {

        FeatureInstance getFeatureInstance();
    }

    /**
     * Passes the bridge to Utils.getInstance() directly, so it works even when this class's utils
     * field is null.
     */
    public void setTrackingBridge(TrmTrackingBridge trackingBridge) {
        Utils.getInstance().setTrackingBridge(trackingBridge);
    }

    public void setTicketingBridge(TrmTicketingBridge ticketingBridge) {
        if (utils == null)
            utils = Utils.getInstance();
        utils.setTicketingBridge(ticketingBridge);
    }

    /**
     * Build facts of the host app, read through utils.LibBuildConfig() for the application id in
     * URLs and the debug flag that enables error toasts.
     */
    public interface LibBuildConfig {
        boolean isDEBUG();

        String getApplicationId();

        String getBuildType();

        String getFLAVOR();

        int getVersionCode();

        String getVersionName();
    }

    /**
     * Field-backed LibBuildConfig. DEBUG defaults to true, so error toasts show until the host
     * sets it to false, and the empty APPLICATION_ID default leaves appId query parameters blank.
     */
    public static class MyLibBuildConfig implements LibBuildConfig {
        public boolean DEBUG = true;
        public String APPLICATION_ID = "";
        public String BUILD_TYPE = "";
        public String FLAVOR = "";
        public int VERSION_CODE = 1;
        public String VERSION_NAME = "1.0";

        @Override
        public boolean isDEBUG() {
            return DEBUG;
        }

        @Override
        public String getApplicationId() {
            return APPLICATION_ID;
        }

        @Override
        public String getBuildType() {
            return BUILD_TYPE;
        }

        @Override
        public String getFLAVOR() {
            return FLAVOR;
        }

        @Override
        public int getVersionCode() {
            return VERSION_CODE;
        }

        @Override
        public String getVersionName() {
            return VERSION_NAME;
        }
    }

    /**
     * Chooses whether an external segment parameter is stored under "extseg_t_" or "extseg_" by
     * setExternalSegmentParameter.
     */
    public enum PersistenceMode {
        TEMPORARY,
        PERSISTENT;
    }
}
