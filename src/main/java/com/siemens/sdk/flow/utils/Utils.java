/*
 * Holds the SDK's shared state in one process-wide instance: the content package's campaigns,
 * contents, banners and categories, the loyalty data and its event queue, the host app's ticketing
 * and tracking bridges, and the user's ids. init has to run first, because it sets the context and
 * preferences that most other methods read. Setters replace whole lists, and getters find items by
 * scanning them in order. The REST methods load vouchers, voucher types and stores, or send
 * feedback and loyalty events, without waiting, and their callbacks write the results back into
 * these fields.
 */
package com.siemens.sdk.flow.utils;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.Location;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.Trm;
import com.siemens.sdk.flow.TrmExtParams;
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo;
import com.siemens.sdk.flow.loyalty.data.LoyaltyEvent;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType;
import com.siemens.sdk.flow.repository.service.RetrofitClient;
import com.siemens.sdk.flow.trm.data.json.Beacon;
import com.siemens.sdk.flow.trm.data.json.fnb.Store;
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

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The SDK's shared state: the content package (campaigns, banners, categories), the loyalty data
 * last loaded, the user's ids and the locations the host app hands in. Kept in memory and, where
 * it has to outlive the process, in the "MyFlowPrefs" preferences.
 */
public class Utils {

    /**
     * Gets the outcome of a loyalty REST load; onSuccess runs only after the loaded data has been
     * stored, so the callee can read it through the getters.
     */
    public interface RestCallback {
        void onFailed();

        void onSuccess();
    }

    /**
     * Created when the class loads, so getInstance never returns null, but its context and
     * preferences stay null until init runs.
     */
    private static final Utils instance = new Utils();

    /**
     * Set once by init; the methods that use resources, the package manager, preferences or
     * broadcasts need it.
     */
    private Context ctx;
    private SharedPreferences prefs;
    private TrmTicketingBridge ticketingBridge;
    private TrmTrackingBridge trackingBridge;
    /**
     * While false, getTrackingBridge hands out null, so tracking calls are skipped even when a
     * bridge is set.
     */
    private boolean trackEventsEnabled = true;

    /**
     * The languages the content package offers; while this is null or empty, getLanguage returns
     * the device language as it is.
     */
    public List<String> languages;
    public boolean shouldBufferBanners = true;
    public List<Integer> alreadyAnimatedCon = new ArrayList<>();

    private List<Campaign> campaigns = new ArrayList<>();
    private List<Infotainment> infotainments = new ArrayList<>();
    private List<Banner> banners = new ArrayList<>();
    private List<InfotainmentType> filterCategories = new ArrayList<>();
    private List<InfotainmentTypeIcon> filterCategoryIcons = new ArrayList<>();
    private List<Geofence> geofences = new ArrayList<>();
    private List<HabitConfig> habitConfigs = new ArrayList<>();
    private List<TrmProperty> properties = new ArrayList<>();
    private List<Onboarding> onboarding = new ArrayList<>();
    private List<FeedbackEvent> feedbackEvents = new ArrayList<>();
    /**
     * The user's segment filters as a '|'-separated string, which isItForMe splits; it starts out
     * empty.
     */
    private String myFilters = "";
    private JSONArray features = new JSONArray();
    private JSONArray featureInstances = new JSONArray();
    /**
     * A single content kept apart from the infotainments list, written and read only through
     * setInfotainment and getInfotainment.
     */
    private Infotainment infotainment;

    private List<LoyaltyCampaignInfo> loyaltyCampaignInfos = new ArrayList<>();
    private List<LoyaltyVoucher> loyaltyVouchers = new ArrayList<>();
    private List<LoyaltyVoucherType> loyaltyVoucherTypes = new ArrayList<>();
    /**
     * getLe adds events here and a successful sendLeEvent removes them; the field is final, so the
     * send callback removes from the same list that getLe adds to.
     */
    private final List<LoyaltyEvent> loyaltyEventQueue = new ArrayList<>();

    /**
     * Final and changed only in place, so a caller holding this object sees the temporary
     * parameters that setTemporaryExternalSegmentParameter puts in.
     */
    private final TrmExtParams externalSegmentParameter = new TrmExtParams();
    private Map<String, String> takeMeThereLocations = new HashMap<>();
    private Trm.LibBuildConfig libBuildConfig = new Trm.MyLibBuildConfig();

    private Utils() {
    }

    public static Utils getInstance() {
        return instance;
    }

    public Trm.LibBuildConfig LibBuildConfig() {
        return libBuildConfig;
    }

    /**
     * Keeps the application context, so later calls from any thread reach the same preferences.
     */
    public Utils init(Context context) {
        // Only the first call does anything; later contexts are ignored, so the instance keeps one
        // context and one preferences file for the rest of the process.
        if (ctx == null) {
            // The application context outlives any Activity passed in; the given context is used
            // only when no application context is returned.
            ctx = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            prefs = ctx.getSharedPreferences("MyFlowPrefs", Context.MODE_PRIVATE);
            // Builds the backend addresses now, so LibConst.getInstance finds them ready.
            LibConst.createInstance(ctx);
        }
        return this;
    }

    public Context getContext() {
        return ctx;
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    /**
     * Builds a new Gson on each call. The pattern treats 'Z' as a literal character, so the text's
     * time zone is not parsed and the default zone is used instead.
     */
    public Gson getGson() {
        return new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").create();
    }

    public Gson getGson(String datePattern) {
        return new GsonBuilder().setDateFormat(datePattern).create();
    }

    /**
     * Read from resources, so init must already have set ctx.
     */
    public String getFeatureApiKey() {
        return ctx.getResources().getString(R.string.setting_trm_api_key);
    }

    /**
     * A random id made on first use and kept in the preferences: the user's id towards the servers.
     */
    public String getRandomUserId() {
        // The id is made only once; every later call reads it back from the preferences, and it
        // outlives app restarts.
        String id = prefs.getString("random_user_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("random_user_id", id).apply();
        }
        return id;
    }

    /**
     * The device language when the package offers it, else the package's first language.
     */
    public String getLanguage() {
        String lang = Locale.getDefault().getLanguage();
        // Example: device language "de" with languages [en, fr] gives "en"; with [de, en] it gives
        // "de"; with no list it gives "de".
        if (languages == null || languages.isEmpty() || languages.contains(lang)) {
            return lang;
        }
        return languages.get(0);
    }

    public void setLanguages(List<String> languages) {
        this.languages = languages;
    }

    /**
     * Reads one value out of a config string of the form "key==value|key==value"; null when the key
     * is missing.
     */
    public String getParameterFromConfig2(String config, String key) {
        return getParameterFromConfig2(config, key, null);
    }

    public String getParameterFromConfig2(String config, String key, String defaultValue) {
        // A null config yields the default, the same as a missing key.
        if (config == null) {
            return defaultValue;
        }
        // The first part whose key matches wins. Keys are trimmed and values are not.
        for (String part : config.split("\\|")) {
            int sep = part.indexOf("==");
            // sep > 0 skips parts that have no separator or an empty key. For config
            // "a==1|b==x==y", key "b" gives "x==y", because only the first "==" splits the part.
            if (sep > 0 && part.substring(0, sep).trim().equals(key)) {
                return part.substring(sep + 2);
            }
        }
        return defaultValue;
    }

    /**
     * A label is either plain text or a JSON object of texts by language; the current language's
     * text is taken, else the first one.
     */
    public String getLabel(String label) {
        // Anything that does not start with '{' after trimming is plain text and is returned
        // unchanged, null included.
        if (label == null || !label.trim().startsWith("{")) {
            return label;
        }
        try {
            JSONObject texts = new JSONObject(label);
            // Because the fallback is null, text is null only when the current language has no
            // key.
            String text = texts.optString(getLanguage(), null);
            // Otherwise the first key in the object's iteration order is used; an empty object
            // gives null.
            if (text == null && texts.keys().hasNext()) {
                text = texts.optString(texts.keys().next());
            }
            return text;
        } catch (Exception e) {
            // Text that starts with '{' but is not valid JSON is returned as it is.
            return label;
        }
    }

    /**
     * The result is truncated: 10 dp at density 1.5 gives 15 px, and 3 dp at 1.5 gives 4, because
     * 4.5 is cut down.
     */
    public int dpToPix(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ctx.getResources().getDisplayMetrics());
    }

    // region content package

    public void setCampaigns(List<Campaign> campaigns) {
        // Replaces only the in-memory list; the "campaigns" preference that getStoredCampaigns
        // falls back on is not written here.
        this.campaigns = campaigns;
    }

    public List<Campaign> getStoredCampaigns() {
        // Reads the "campaigns" preference only while the in-memory list is empty, and the parsed
        // list then stays in memory. A null parse result, for example from a stored "null",
        // becomes an empty list.
        if (campaigns.isEmpty() && prefs.contains("campaigns")) {
            List<Campaign> stored = getGson().fromJson(prefs.getString("campaigns", "[]"), new TypeToken<List<Campaign>>() {
            }.getType());
            campaigns = stored != null ? stored : new ArrayList<>();
        }
        // Returns a copy, so callers can sort or filter it without changing the kept list; the
        // Campaign objects themselves are shared.
        return new ArrayList<>(campaigns);
    }

    public void setInfotainments(List<Infotainment> infotainments) {
        this.infotainments = infotainments;
    }

    public List<Infotainment> getStoredInfotainments() {
        // Unlike getStoredCampaigns, this returns the live list and has no preferences fallback.
        return infotainments;
    }

    public List<Infotainment> getFilteredInfotainmentList() {
        List<Infotainment> list = new ArrayList<>();
        for (Infotainment i : infotainments) {
            if (i.isShowInList()) {
                list.add(i);
            }
        }
        return list;
    }

    public Infotainment getInfotainmentById(Integer id) {
        // A null id matches nothing; otherwise the first content with that id is returned.
        if (id == null) {
            return null;
        }
        for (Infotainment i : infotainments) {
            if (i.getId() == id) {
                return i;
            }
        }
        return null;
    }

    public void setInfotainment(Infotainment infotainment) {
        this.infotainment = infotainment;
    }

    public Infotainment getInfotainment() {
        return infotainment;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    public Banner getBannerById(int id) {
        for (Banner b : banners) {
            if (b.getId() == id) {
                return b;
            }
        }
        return null;
    }

    /**
     * The banners placed on a screen (such as "home:top"), in the language in use.
     */
    public List<Banner> getFilteredBannersByScreen(String screen) {
        List<Banner> list = new ArrayList<>();
        String lang = getLanguage();
        for (Banner b : banners) {
            // A banner with no language shows in every language. screen must not be null, because
            // equals is called on it.
            if (screen.equals(b.getScreen()) && (b.getLanguage() == null || b.getLanguage().equals(lang))) {
                list.add(b);
            }
        }
        return list;
    }

    /**
     * Keeps what the user did with a banner (0 shown, 2 clicked, 3 closed).
     */
    public void putStatus(int bannerId, int status) {
        // Kept per banner id in the preferences, so it survives restarts; getStatus gives -1 for a
        // banner that never had a status.
        prefs.edit().putInt("banner_status_" + bannerId, status).apply();
    }

    public int getStatus(int bannerId) {
        return prefs.getInt("banner_status_" + bannerId, -1);
    }

    public void setFilterCategories(List<InfotainmentType> filterCategories) {
        this.filterCategories = filterCategories;
    }

    public List<InfotainmentType> getFilterCategories() {
        return filterCategories;
    }

    public void setFilterCategoryIcons(List<InfotainmentTypeIcon> filterCategoryIcons) {
        this.filterCategoryIcons = filterCategoryIcons;
    }

    /**
     * Returns the title of the first category with that element type, or an empty string, not
     * null, when none matches.
     */
    public String getElementTypeName(int elementType) {
        for (InfotainmentType t : filterCategories) {
            if (t.getElementTypeId() == elementType) {
                return t.getTitle();
            }
        }
        return "";
    }

    public void setGeofences(List<Geofence> geofences) {
        this.geofences = geofences;
    }

    public void setHabitConfigs(List<HabitConfig> habitConfigs) {
        this.habitConfigs = habitConfigs;
    }

    public void setProperties(List<TrmProperty> properties) {
        this.properties = properties;
    }

    /**
     * Unlike the list setter, this stores a raw string in the preferences, and getProperties
     * prefers that string.
     */
    public void setProperties(String properties) {
        prefs.edit().putString("properties", properties).apply();
    }

    public String getProperties() {
        // The stored string wins. Only when nothing is stored is the in-memory list turned into
        // JSON, for example "[]" for an empty list.
        return prefs.getString("properties", getGson().toJson(properties));
    }

    public void setOnboarding(List<Onboarding> onboarding) {
        this.onboarding = onboarding;
    }

    public List<Onboarding> getOnboarding() {
        return onboarding;
    }

    public void setMyFilters(String myFilters) {
        this.myFilters = myFilters;
    }

    public void setFeatures(JSONArray features) {
        this.features = features;
    }

    public void setFeatureInstances(JSONArray featureInstances) {
        this.featureInstances = featureInstances;
    }

    public void initFeedbackEvents(List<FeedbackEvent> events) {
        // A null argument becomes an empty list, so getFeedback and addFeedbackEvents can loop
        // over it without a null check.
        feedbackEvents = events != null ? events : new ArrayList<>();
    }

    public String getStringFromMyBeacon(Beacon b) {
        // For uuid U, major 1 and minor 2 this gives "U:1:2", the same form as
        // getConcurrentBeaconsString.
        return b.getUuid() + ":" + b.getMajor() + ":" + b.getMinor();
    }

    /**
     * Remembers whether a cache was refreshed: true marks it refreshed now; false asks whether it
     * was refreshed at all.
     */
    public boolean isCacheUpdate(String cache, boolean update) {
        if (update) {
            // The value stored is the refresh time, but a query only checks that the key exists,
            // and nothing here removes the mark once it is set.
            prefs.edit().putLong("CACHE_DONE_" + cache, new Date().getTime()).apply();
            return true;
        }
        return prefs.contains("CACHE_DONE_" + cache);
    }

    // endregion

    // region loyalty

    public void setLoyaltyCampaignInfo(List<LoyaltyCampaignInfo> infos) {
        loyaltyCampaignInfos = infos;
    }

    public List<LoyaltyCampaignInfo> getLoyaltyCampaignInfos() {
        return loyaltyCampaignInfos;
    }

    public LoyaltyCampaignInfo getLciByLcId(Integer loyaltyCampaignId) {
        for (LoyaltyCampaignInfo info : loyaltyCampaignInfos) {
            // A null id matches nothing; each info needs a campaign ref, otherwise getId is called
            // on null.
            if (loyaltyCampaignId != null && info.getLoyaltyCampaignRef().getId() == loyaltyCampaignId) {
                return info;
            }
        }
        return null;
    }

    public void setLoyaltyVouchers(List<LoyaltyVoucher> vouchers) {
        loyaltyVouchers = vouchers;
    }

    public LoyaltyVoucher getLoyaltyVoucherById(int id) {
        for (LoyaltyVoucher v : loyaltyVouchers) {
            if (v.getId() == id) {
                return v;
            }
        }
        return null;
    }

    public void setLoyaltyVoucherType(List<LoyaltyVoucherType> types) {
        loyaltyVoucherTypes = types;
    }

    public LoyaltyVoucherType getLoyaltyVoucherTypesById(Integer id) {
        for (LoyaltyVoucherType t : loyaltyVoucherTypes) {
            // A null id matches nothing; otherwise the first type with that id is returned.
            if (id != null && t.getId() == id) {
                return t;
            }
        }
        return null;
    }

    /**
     * A loyalty event of the user, queued until sent.
     */
    public LoyaltyEvent getLe(String name, double amount) {
        // Every event gets id 0, event type 1, no reference, the random user id and the current
        // time. It joins the queue at once, so the next sendLeEvent carries it even if this event
        // is never sent on its own.
        LoyaltyEvent event = new LoyaltyEvent(0, name, amount, 1, null, getRandomUserId(), new Date());
        loyaltyEventQueue.add(event);
        return event;
    }

    public LoyaltyEvent getLe(String name, double amount, int eventType, String reference) {
        // Same as the shorter form, except that the caller chooses the event type and the
        // reference.
        LoyaltyEvent event = new LoyaltyEvent(0, name, amount, eventType, reference, getRandomUserId(), new Date());
        loyaltyEventQueue.add(event);
        return event;
    }

    public void clearLoyaltEventQueue() {
        loyaltyEventQueue.clear();
    }

    public AlertDialog createDialog(String title, String message, Context context) {
        // The OK button has no listener, so pressing it only dismisses the dialog.
        return getDialogBuilder(title, message, context).setPositiveButton(android.R.string.ok, null).create();
    }

    public AlertDialog.Builder getDialogBuilder(String title, String message, Context context) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message);
    }

    // endregion

    // region host app

    public void setTicketingBridge(TrmTicketingBridge ticketingBridge) {
        this.ticketingBridge = ticketingBridge;
    }

    public TrmTicketingBridge getTicketing() {
        return ticketingBridge;
    }

    public void setTrackingBridge(TrmTrackingBridge trackingBridge) {
        this.trackingBridge = trackingBridge;
    }

    public TrmTrackingBridge getTrackingBridge() {
        // While tracking is off, callers get null exactly as when no bridge is set, so one null
        // check covers both cases.
        return trackEventsEnabled ? trackingBridge : null;
    }

    public void setTrackEventsEnabled(boolean enabled) {
        trackEventsEnabled = enabled;
    }

    public void registerEmail(String email) {
        prefs.edit().putString("user_email", email).apply();
    }

    public void syncExternalId(String key) {
        // Only sets the "synced_" flag for the key to false in the preferences; nothing else
        // happens here.
        prefs.edit().putBoolean("synced_" + key, false).apply();
    }

    public TrmExtParams getExternalSegmentParameter() {
        return externalSegmentParameter;
    }

    public void setTemporaryExternalSegmentParameter(TrmExtParams extParams) {
        // Clears first, so keys missing from the new params are dropped, and null leaves the
        // temporary parameters empty; the object's other parameters are kept.
        externalSegmentParameter.getExternalTemporaryParameters().clear();
        if (extParams != null) {
            externalSegmentParameter.getExternalTemporaryParameters().putAll(extParams.getExternalTemporaryParameters());
        }
    }

    public void updateTakeMeThereLocations(Map<String, String> takeMeThereMap) {
        // A null map becomes an empty one, so getTakeMeThereLocations never returns null.
        takeMeThereLocations = takeMeThereMap != null ? takeMeThereMap : new HashMap<>();
    }

    public Map<String, String> getTakeMeThereLocations() {
        return takeMeThereLocations;
    }

    // The places the banner helper hands in: nothing in this build reads them.
    public void setDepartureLocation(String location) {
    }

    public void setDestinationLocation(String location) {
    }

    public void setJourneyDepartureLocation(String location) {
    }

    public void setHomeLocation(String location) {
    }

    public void setWorkLocation(String location) {
    }

    public void setRouteLocations(List<String> locations) {
    }

    public void setRouteLatLng(List<List<LatLng>> routes) {
    }

    /**
     * "lat,lng", the form locations are kept in; null for no location.
     */
    public String stringFromLatlng(LatLng latLng) {
        // Latitude 1.5 and longitude 2.25 give "1.5,2.25".
        return latLng == null ? null : latLng.latitude + "," + latLng.longitude;
    }

    /**
     * Flattens all routes into one list, route by route, keeping the order of the points. Null
     * routes give null, and a null point gives a null entry.
     */
    public List<String> locListFromLatlngList(List<List<LatLng>> routes) {
        if (routes == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (List<LatLng> route : routes) {
            for (LatLng point : route) {
                list.add(stringFromLatlng(point));
            }
        }
        return list;
    }

    public Location locFromString(String latlng) {
        // A string without a comma gives no location.
        if (latlng == null || !latlng.contains(",")) {
            return null;
        }
        try {
            // Only the first two parts are read, so "1.5,2.25,9" becomes 1.5 and 2.25; a part that
            // is not a number gives null.
            String[] parts = latlng.split(",");
            // The provider name only labels the Location.
            Location l = new Location("trm");
            l.setLatitude(Double.parseDouble(parts[0].trim()));
            l.setLongitude(Double.parseDouble(parts[1].trim()));
            return l;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // A temporary name-value pair: nothing in this build reads it.
    public void setTempNvp(String name, String value) {
    }

    /**
     * Sends the broadcast action to the receiver after delay milliseconds.
     */
    public void setTimer(BroadcastReceiver receiver, String action, long delay, Context context) {
        // The action is prefixed with the package name, so package "p" and action ".X" give "p.X".
        String fullAction = context.getPackageName() + action;
        // Registered on the application context as not exported, so it only gets broadcasts from
        // this app. Registration comes before the post, so the receiver is in place when the
        // broadcast fires.
        ContextCompat.registerReceiver(context.getApplicationContext(), receiver, new IntentFilter(fullAction), ContextCompat.RECEIVER_NOT_EXPORTED);
        // The broadcast is sent from the main thread after delay milliseconds, with the package
        // set so that it is delivered only within this app.
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(
                () -> context.getApplicationContext().sendBroadcast(new Intent(fullAction).setPackage(context.getPackageName())), delay);
    }

    // endregion

    // region campaign screens

    private final BeaconMonitor bm = new BeaconMonitor();
    /**
     * Filled by updateStoreList's callback; it stays empty until a load succeeds.
     */
    private List<Store> stores = new ArrayList<>();

    /**
     * The beacon scanning. The device's Bluetooth beacons are not scanned in this build, so no
     * beacon is ever seen nearby and the switches change nothing.
     */
    public static class BeaconMonitor {
        public void setBackgroundMode(boolean backgroundMode) {
        }
    }

    public BeaconMonitor getBm() {
        return bm;
    }

    public void switchBluetooth(boolean on) {
    }

    /**
     * The beacons seen nearby, as "uuid:major:minor".
     */
    public List<String> getConcurrentBeaconsString() {
        // Returns a new empty list on each call.
        return new ArrayList<>();
    }

    /**
     * The device position for the SDK: nothing in this build reads it, so none is asked for.
     */
    public void requestLastLocation() {
    }

    public void requestNewLocation() {
    }

    public void setCampaignActivity(android.app.Activity activity) {
    }

    /**
     * Opens another app: its launch intent, or the given action, with the extras given as
     * "key==value"; the store page of the package when the app is not installed.
     */
    public void startApp(String packageName, String appName, String action) {
        startApp(packageName, appName, action, null);
    }

    public void startApp(String packageName, String appName, String action, List<String> extras) {
        // A non-empty action builds an intent for that action limited to the package; otherwise
        // the package's launch intent is used, which is null when the app is not installed.
        Intent intent = action != null && !action.isEmpty()
                ? new Intent(action).setPackage(packageName)
                : ctx.getPackageManager().getLaunchIntentForPackage(packageName);
        // An intent that no activity can handle also falls back to the store page.
        if (intent == null || intent.resolveActivity(ctx.getPackageManager()) == null) {
            // A market URI with the package as its id.
            intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=" + packageName));
        }
        if (extras != null) {
            for (String extra : extras) {
                // Each extra is split at the first "==" only, so "k==a==b" puts "a==b" under k,
                // and entries without "==" are skipped. The extras are also added to the store
                // fallback intent.
                String[] kv = extra.split("==", 2);
                if (kv.length == 2) intent.putExtra(kv[0], kv[1]);
            }
        }
        // Needed because ctx is the application context and not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            ctx.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            android.util.Log.w("Utils", "startApp: no app for " + appName);
        }
    }

    public List<Campaign> getStoredCampaigns(String filterCategory) {
        List<Campaign> list = new ArrayList<>();
        for (Campaign c : getStoredCampaigns()) {
            if (c.getCampaignContent() == null) continue;
            for (Infotainment i : c.getCampaignContent()) {
                // Compares the category with the element type as a decimal string, so "5" matches
                // element type 5. filterCategory must not be null, and a campaign is added only
                // once even when several of its contents match.
                if (filterCategory.equals(String.valueOf(i.getElementType()))) {
                    list.add(c);
                    break;
                }
            }
        }
        return list;
    }

    /**
     * The package's campaigns carry no validity period: every stored campaign is current.
     */
    public List<Campaign> getTimeFilteredCampaignList(List<Campaign> campaigns) {
        // Returns a copy, so callers can change the result without touching the argument.
        return new ArrayList<>(campaigns);
    }

    /**
     * The contents of the campaigns, in their order.
     */
    public List<Infotainment> getIlFromCl(List<Campaign> campaigns) {
        List<Infotainment> list = new ArrayList<>();
        for (Campaign c : campaigns) {
            // Campaigns without content are skipped.
            if (c.getCampaignContent() != null) list.addAll(c.getCampaignContent());
        }
        return list;
    }

    public Infotainment getInfotainmentByTitle(String title) {
        // Searches the contents of the stored campaigns, not the infotainments list; the first
        // equal title wins, and title must not be null.
        for (Infotainment i : getIlFromCl(getStoredCampaigns())) {
            if (title.equals(i.getTitle())) return i;
        }
        return null;
    }

    /**
     * The categories of the given element types (all categories for null).
     */
    public List<InfotainmentType> getFilterCategories(java.util.Collection<Integer> elementTypes) {
        List<InfotainmentType> list = new ArrayList<>();
        for (InfotainmentType t : filterCategories) {
            // With null, every category is kept; otherwise only categories whose element type is
            // in the collection.
            if (elementTypes == null || elementTypes.contains(t.getElementTypeId())) list.add(t);
        }
        return list;
    }

    /**
     * The categories that stored content uses, only the given one (its element type) when set.
     */
    public List<InfotainmentType> getActiveInfotainmentTypes(String filterCategory) {
        java.util.Set<Integer> used = new java.util.HashSet<>();
        // Collects the element types used by stored content; the loop below then narrows them to
        // the filter. For content of types 5 and 6 with filter "6", only the category with element
        // type 6 is returned; an empty or null filter keeps both.
        for (Infotainment i : getIlFromCl(getStoredCampaigns())) used.add(i.getElementType());
        List<InfotainmentType> list = new ArrayList<>();
        for (InfotainmentType t : getFilterCategories(used)) {
            if (filterCategory == null || filterCategory.isEmpty() || filterCategory.equals(String.valueOf(t.getElementTypeId()))) list.add(t);
        }
        return list;
    }

    public InfotainmentTypeIcon getFilterCategoryIcon(String iconRef) {
        // Finds a category by its icon ref, then the icon with the same element type; if that
        // category has no icon, later categories with the same ref are still tried.
        for (InfotainmentType t : filterCategories) {
            if (iconRef != null && iconRef.equals(t.getIconRef())) {
                for (InfotainmentTypeIcon icon : filterCategoryIcons) {
                    if (icon.getElementTypeId() == t.getElementTypeId()) return icon;
                }
            }
        }
        return null;
    }

    /**
     * The app's drawable named by an icon reference, the loading image when there is none.
     */
    public int getFilterRes(String iconRef) {
        // getIdentifier gives 0 for an unknown name, so an unknown ref and a null ref both lead to
        // the loading image.
        int res = iconRef == null ? 0 : ctx.getResources().getIdentifier(iconRef, "drawable", ctx.getPackageName());
        return res != 0 ? res : R.drawable.icon_loading;
    }

    /**
     * Whether a push campaign's segment filters ("a|b", none for everyone) name one of the user's
     * filters.
     */
    public boolean isItForMe(String segmentFilters) {
        // An empty or null segment list matches everyone.
        if (segmentFilters == null || segmentFilters.trim().isEmpty()) return true;
        List<String> mine = java.util.Arrays.asList(myFilters.split("\\|"));
        // Only the segment entries are trimmed, not the user's. myFilters "a|b" and segment "c |
        // b" match through the trimmed "b".
        for (String f : segmentFilters.split("\\|")) {
            if (mine.contains(f.trim())) return true;
        }
        return false;
    }

    // endregion

    // region feedback

    /**
     * The user's answer to a question of the content; answers name the content by its group, as
     * the detail screen sets its questions' reference.
     */
    public FeedbackEvent getFeedback(Infotainment infotainment, int feedbackElementId) {
        for (FeedbackEvent e : feedbackEvents) {
            // The content must have a group ref. An answer matches on that group and on the
            // question id, and the first match wins.
            if (infotainment.getGroupRef() != null && e.getInfotainmentRef() == infotainment.getGroupRef() && e.getFeedbackElementRef() == feedbackElementId) return e;
        }
        return null;
    }

    /**
     * Keeps the user's answers and sends them to the content backend; an answer given on a device
     * that is not unique is sent but not kept.
     */
    public void addFeedbackEvents(List<FeedbackEvent> events, boolean notUnique) {
        // Answers are kept before sending and stay kept even if the send fails; the send happens
        // either way.
        if (!notUnique) feedbackEvents.addAll(events);
        try {
            // Serialized with getGson's date format, and encoded as UTF-8 so non-ASCII answers
            // come through.
            cz.msebera.android.httpclient.entity.StringEntity entity = new cz.msebera.android.httpclient.entity.StringEntity(getGson().toJson(events), "UTF-8");
            // The path goes below BASE_URL, with the api key and user id as query parameters; the
            // plain handler ignores the response.
            AsyncHttp.postJson(ctx, "/setFeedbackEvents?apiKey=" + getFeatureApiKey() + "&user=" + getRandomUserId(), entity, new com.loopj.android.http.JsonHttpResponseHandler());
        } catch (Exception e) {
            // Errors while building the request are only logged, and the answers already kept stay
            // kept.
            android.util.Log.e("Utils", "addFeedbackEvents", e);
        }
    }

    // endregion

    // region loyalty backend

    public void getLoyaltyVoucherTypesByIdFromRest(RestCallback callback) {
        RetrofitClient.getInstance(ctx).getLoyaltyApi().getLoyaltyVoucherTypes().enqueue(new retrofit2.Callback<List<LoyaltyVoucherType>>() {
            @Override
            public void onResponse(retrofit2.Call<List<LoyaltyVoucherType>> call, retrofit2.Response<List<LoyaltyVoucherType>> response) {
                // A successful response without a body counts as a failure, and the old types stay
                // in place.
                if (response.isSuccessful() && response.body() != null) {
                    setLoyaltyVoucherType(response.body());
                    callback.onSuccess();
                } else {
                    callback.onFailed();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<List<LoyaltyVoucherType>> call, Throwable t) {
                callback.onFailed();
            }
        });
    }

    /**
     * Sends the queued loyalty events with this one; the queue is emptied once they arrived.
     */
    public void sendLeEvent(LoyaltyEvent event) {
        // Sends a snapshot of the queue, so events queued during the call are neither sent nor
        // removed by this response. The event is added only if it is not already queued, since
        // getLe queues it itself.
        List<LoyaltyEvent> events = new ArrayList<>(loyaltyEventQueue);
        if (!events.contains(event)) events.add(event);
        RetrofitClient.getInstance(ctx).getLoyaltyApi().setLoyaltyEvents(events).enqueue(new retrofit2.Callback<List<LoyaltyEvent>>() {
            @Override
            public void onResponse(retrofit2.Call<List<LoyaltyEvent>> call, retrofit2.Response<List<LoyaltyEvent>> response) {
                // Only the events that were sent are removed; after an error response or a failure
                // they stay for the next send.
                if (response.isSuccessful()) loyaltyEventQueue.removeAll(events);
            }

            @Override
            public void onFailure(retrofit2.Call<List<LoyaltyEvent>> call, Throwable t) {
            }
        });
    }

    /**
     * Refreshes the user's loyalty data (vouchers) after the backend changed it.
     */
    public void getSloUserFromRest() {
        RetrofitClient.getInstance(ctx).getLoyaltyApi().getMyVouchers().enqueue(new retrofit2.Callback<List<LoyaltyVoucher>>() {
            @Override
            public void onResponse(retrofit2.Call<List<LoyaltyVoucher>> call, retrofit2.Response<List<LoyaltyVoucher>> response) {
                // The vouchers are replaced only by a successful response with a body; a failure
                // keeps the last ones.
                if (response.isSuccessful() && response.body() != null) setLoyaltyVouchers(response.body());
            }

            @Override
            public void onFailure(retrofit2.Call<List<LoyaltyVoucher>> call, Throwable t) {
            }
        });
    }

    // endregion

    // region stores

    /**
     * Loads the shops that content points to (forced, or when none are known yet).
     */
    public void updateStoreList(boolean force) {
        // Without force, a non-empty list skips the request; while the list is empty, every call
        // asks again.
        if (!force && !stores.isEmpty()) return;
        // BASE_URL_CON is a full address rather than a path below BASE_URL, so getSpecialJson is
        // used.
        AsyncHttp.getSpecialJson(ctx, LibConst.getInstance().BASE_URL_CON + "/getStores?apiKey=" + getFeatureApiKey(), null, new com.loopj.android.http.JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, JSONArray response) {
                List<Store> list = getGson().fromJson(response.toString(), new TypeToken<List<Store>>() {
                }.getType());
                // Assigned in the callback, so the list changes only after the response has
                // arrived; a null parse result becomes an empty list.
                stores = list != null ? list : new ArrayList<>();
            }
        });
    }

    public Store getStoreByRef(Integer storeRef) {
        for (Store s : stores) {
            // A null ref matches nothing; otherwise the first store with that id is returned.
            if (storeRef != null && s.getId() == storeRef) return s;
        }
        return null;
    }

    /**
     * The shop the user picked on a content: nothing in this build reads it.
     */
    public void setStore(Store store) {
    }

    // endregion

    // region onboarding

    /**
     * A page per onboarding entry of the language in use, in their order; the location names the
     * place in the app that shows them.
     */
    public List<androidx.fragment.app.Fragment> getOnboardingFragments(String location) {
        List<Onboarding> entries = new ArrayList<>();
        for (Onboarding o : onboarding) {
            // Entries with no language show in every language.
            if (o.getLanguage() == null || o.getLanguage().equals(getLanguage())) entries.add(o);
        }
        // Sorted by position, ascending; Collections.sort is stable, so entries with equal
        // positions keep their list order.
        Collections.sort(entries, (a, b) -> Integer.compare(a.getPosition(), b.getPosition()));
        List<androidx.fragment.app.Fragment> pages = new ArrayList<>();
        for (Onboarding o : entries) pages.add(OnboardingPage.create(o));
        return pages;
    }

    /**
     * An onboarding page: its title and text.
     */
    public static class OnboardingPage extends androidx.fragment.app.Fragment {
        /**
         * The texts go into the arguments, so the fragment manager can recreate the page with
         * them.
         */
        static OnboardingPage create(Onboarding o) {
            OnboardingPage page = new OnboardingPage();
            android.os.Bundle args = new android.os.Bundle();
            args.putString("title", o.getTitle());
            args.putString("text", o.getText());
            page.setArguments(args);
            return page;
        }

        @Override
        public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle state) {
            android.widget.TextView view = new android.widget.TextView(inflater.getContext());
            // The title and the text are separated by a blank line; a missing value shows as
            // "null".
            view.setText(requireArguments().getString("title") + "\n\n" + requireArguments().getString("text"));
            return view;
        }
    }

    // endregion
}
