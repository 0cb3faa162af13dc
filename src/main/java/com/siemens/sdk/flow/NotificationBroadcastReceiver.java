/*
 * Handles four broadcast actions: prompting for voucher feedback, silencing a deleted
 * notification's type, relaying a locale change, and uploading location fixes. Each `onReceive`
 * call first initializes `LibConst` and `Utils`, then compares the intent action against each
 * known action in turn. Location updates flow from `onReceive`, which decodes the
 * `LocationResult`, through `sendLocation` and `getLocationContent` to a POST of `/setMyTracks`.
 * State is shared with the rest of the library through the preferences behind `Utils`: answered
 * feedbacks and the last fence key are read, and the last location is written.
 */
package com.siemens.sdk.flow;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.android.gms.location.LocationResult;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.siemens.sdk.flow.loyalty.data.LoyaltyAnswer;
import com.siemens.sdk.flow.loyalty.data.LoyaltyAnswerDeserializer;
import com.siemens.sdk.flow.loyalty.data.LoyaltyFeedbackResponse;
import com.siemens.sdk.flow.loyalty.presentation.feedback.LoyaltyFeedbackActivity;
import com.siemens.sdk.flow.trm.data.json.track.MyTrack;
import com.siemens.sdk.flow.utils.AsyncHttp;
import com.siemens.sdk.flow.utils.LibConst;
import com.siemens.sdk.flow.utils.Utils;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import talnolor.ArgumentChecks;
import talnolor.CacheManager;
import talnolor.CompatBuilderHolder;
import com.google.gson.GsonBuilder;
import talnolor.JsonSettings;
import talnolor.JsonType;
import org.greenrobot.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = NotificationBroadcastReceiver.class.getSimpleName();

    Utils utils = Utils.getInstance();

    /**
     * Returns true when the stored list of answered feedbacks holds an entry whose voucher ref
     * matches `voucherId`, and false otherwise.
     */
    private boolean isFeedbackAlreadyAnswered(Integer voucherId) {
        boolean result = false;

        final JsonSettings fireStoreReadGsonBuilder = new JsonSettings();
        final GsonBuilder feedbackGson = new GsonBuilder(fireStoreReadGsonBuilder);
        // The custom deserializer is registered so the `LoyaltyAnswer` values nested in each
        // stored response can be built from the saved JSON.
        feedbackGson.registerTypeAdapter(LoyaltyAnswer.class, new LoyaltyAnswerDeserializer());

        // With no saved value the preference read yields null, so `answeredFeedbacks` is null and
        // the stream call below throws, which the catch turns into false.
        ArrayList<LoyaltyFeedbackResponse> answeredFeedbacks = feedbackGson.create().fromJson(utils.getPrefs().getString("feedback_answered_vouchers", null), new JsonType<ArrayList<LoyaltyFeedbackResponse>>() {
        }.getType());
        try {
            result = answeredFeedbacks.stream()
                    .anyMatch(l -> l.getVoucherRef() == voucherId);

        } catch (Exception e) {
            // missing or unreadable stored answers count as not answered
        }

        return result;
    }

    public static final String CLASS_NOTIFICATION_CAMPAIGN = "Campaign";
    public static final String CLASS_NOTIFICATION_TIMETABLE = "Timetable";
    public static final String CLASS_NOTIFICATION_MENU = "Menu";
    public static final String CLASS_NOTIFICATION_CARPARK = "CarPark";


    public static final String ACTION_VOUCHER_FEEDBACK = "flow.intent.action.VOUCHER_FEEDBACK";
    public static final String ACTION_NOTIFICATION_DELETED = "flow.intent.action.NOTIFICATION_DELETED";
    public static final String ACTION_LOCALE_CHANGED = "android.intent.action.LOCALE_CHANGED";

    public static String getTag() {
        return TAG;
    }

    /**
     * Wraps one fix in a single-element `MyTrack` list and serializes it, so the body is always a
     * JSON array. For example, latitude 48.1 and longitude 11.5 give a `loc` of "48.1,11.5".
     */
    private String getLocationContent(Context context, Location loc) {
        ArrayList<MyTrack> trackStack = new ArrayList<>();

        // "STILL" is used when no fence key has been saved yet.
        String fenceKey = utils.getPrefs().getString("last_fenceKey", "STILL");

        MyTrack track = new MyTrack();
        track.setLoc(loc.getLatitude() + "," + loc.getLongitude());
        // The extra fix attributes are packed as pipe-separated key=value pairs in one string.
        track.setTransData(
                "status=Moving" +
                        "|accuracy=" + loc.getAccuracy() +
                        "|bearing=" + loc.getBearing() +
                        "|speed=" + loc.getSpeed() +
                        "|provider=" + loc.getProvider() +
                        "|altitude=" + loc.getAltitude() +
                        "|fenceKey=" + fenceKey
        );
        track.setDeviceName(utils.getImei());
        track.setDriver(utils.getRandomUserId());
        track.setTimestamp(new Date());
        track.setSimpleStatus(0);
        track.setStatus("Moving");
        track.setLocationType(0);
        // The same key is written on both sides of the dash, so a key "X" gives "X-X".
        track.setStatusChange(fenceKey + "-" + fenceKey);   //"STILL-STILL"

        trackStack.add(track);

        // `init(context)` runs before `getGson()` so the serializer is ready even if this instance
        // was not yet set up.
        String content = Utils.getInstance().init(context).getGson().toJson(trackStack);

        return content;
    }

    /**
     * Posts one fix to the server, but only when it is accurate enough.
     */
    private void sendLocation(Context context, Location location) {
        utils.getSloToken();

        // `Location.getAccuracy` is in metres. An accuracy of 150 returns here without posting,
        // while exactly 100 still passes.
        if (location.getAccuracy() > 100) {
            // too low accuracy
            return;
        }

        String locationContent = getLocationContent(context, location);
        Log.i(TAG, "sendLocation POST content: " + locationContent);

        StringEntity stringEntity = null;
        try {
            stringEntity = new StringEntity(locationContent);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The handler only logs the outcome. Nothing is retried and no state changes, whether the
        // call succeeds or fails.
        AsyncHttp.postJson(context, "/setMyTracks", stringEntity, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                Log.i(TAG, "sendLocation.onFailure1: " + res);
            }

            // This failure overload is left empty, so a failure delivered with a `JSONObject` body
            // is not logged.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            }


            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i(TAG, "sendLocation.onSuccess: " + response.toString());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                Log.i(TAG, "sendLocation.onFailure2: " + throwable.getLocalizedMessage());
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                Log.i(TAG, "sendLocation.onSuccess: " + response.toString());
            }

        });
    }

    /**
     * `LibConst` and `Utils` are initialized before anything else because the preferences and Gson
     * used by the branches below depend on them.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        LibConst.createInstance(context);
        utils.init(context);

        final String action = intent.getAction();
        // The location action is app-specific, built as the application id plus
        // ".location_updated", so it is computed on each call instead of being a constant.
        final String ACTION_LOCATION_UPDATED = Utils.getInstance().LibBuildConfig().getApplicationId() + ".location_updated";

        if (action != null) {
            Log.i(TAG, "onReceive: " + action);

            // Both voucher extras must be present. The 0 defaults of `getIntExtra` therefore apply
            // only if an extra of another type is stored under the same key.
            if (action.equals(ACTION_VOUCHER_FEEDBACK) && intent.hasExtra("voucherId") && intent.hasExtra("voucherTypeId")) {
                String title = intent.getStringExtra("sponsorName");
                Integer voucherTypeId = intent.getIntExtra("voucherTypeId", 0);
                Integer voucherId = intent.getIntExtra("voucherId", 0);

                if (!isFeedbackAlreadyAnswered(voucherId)) {
                    Intent feedbackIntent = new Intent(context, LoyaltyFeedbackActivity.class);
                    feedbackIntent.putExtra("voucherTypeId", voucherTypeId);
                    feedbackIntent.putExtra("voucherId", voucherId);
                    feedbackIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Request code 0 with `FLAG_UPDATE_CURRENT` means a pending feedback intent
                    // already in place gets its extras replaced, so tapping opens the most recent
                    // voucher. `FLAG_IMMUTABLE` keeps the receiving activity from altering the
                    // intent.
                    PendingIntent contentIntent = PendingIntent.getActivity(context, 0, feedbackIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

                    NotificationManager notificationManager = (NotificationManager) context
                            .getSystemService(context.NOTIFICATION_SERVICE);

                    String channelId = "loyalty_channel";

                    CompatBuilderHolder compatBuilderHolder = new CompatBuilderHolder(context, channelId);
                    compatBuilderHolder.notification.icon = R.drawable.price_label;
                    // The sponsor name is inserted into the title string and is null when the
                    // intent carries no "sponsorName" extra.
                    compatBuilderHolder.contentTitle = CompatBuilderHolder.limitText(context.getString(R.string.trm_loy_feedback_notification_title, title));
                    compatBuilderHolder.contentText = CompatBuilderHolder.limitText(context.getString(R.string.trm_loy_feedback_notification_content));
                    compatBuilderHolder.priority = 0;
                    compatBuilderHolder.setFlag(16, true);
                    compatBuilderHolder.contentIntent = contentIntent;
                    Notification ac = compatBuilderHolder.build();
                    // The fixed id 1 makes a new feedback notification replace any earlier one
                    // instead of stacking.
                    notificationManager.notify(1, ac);
                }
            }

            if (action.equals(ACTION_NOTIFICATION_DELETED)) {
                if (intent.hasExtra("data")) {
                    String delResult = intent.getStringExtra("data");
                    Log.i(TAG, "received NOTIFICATION_DELETED: " + delResult);
                    // The data is read as "type:subtype". For example, "Campaign:42" silences type
                    // "Campaign", subtype "42", and any fields after the second are ignored.
                    String type = delResult.split(":")[0];
                    String subtype = delResult.split(":")[1];
                    Utils.getInstance().setNotificationSilence(type, subtype);
                }
            }

            if (action.equals(ACTION_LOCALE_CHANGED)) {
                Log.i(TAG, "received LOCALE_CHANGED");
                // The locale change is forwarded to other components through the default EventBus
                // instead of being handled here.
                CacheManager.postEvent("LOCALE_CHANGED", EventBus.getDefault());
            }

            if (action.equals(ACTION_LOCATION_UPDATED)) {
                Log.i(TAG, "NotificationBroadcastReceiver onReceive: " + "ACTION_LOCATION_UPDATED from ListenerService");

                LocationResult locationResult = null;
                // The result may arrive as marshalled bytes or as a parcelable extra. The bytes
                // form is tried first, and the parcelable extra is used only when no bytes were
                // decoded.
                if (intent.hasExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT") || intent.hasExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT_BYTES")) {
                    Intent locationIntent = intent;
                    Parcelable.Creator<LocationResult> creator = LocationResult.CREATOR;
                    byte[] byteArrayExtra = locationIntent.getByteArrayExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT_BYTES");
                    if (byteArrayExtra != null) {
                        Parcelable.Creator<LocationResult> creator2 = LocationResult.CREATOR;
                        ArgumentChecks.checkNotNull(creator2);
                        Parcel obtain = Parcel.obtain();
                        obtain.unmarshall(byteArrayExtra, 0, byteArrayExtra.length);
                        // The parcel is rewound to position 0 after unmarshalling so
                        // `createFromParcel` reads from the start. It is recycled once the result
                        // has been built.
                        obtain.setDataPosition(0);
                        locationResult = (LocationResult) creator2.createFromParcel(obtain);
                        obtain.recycle();
                    }
                    if (locationResult == null) {
                        locationResult = (LocationResult) locationIntent.getParcelableExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT");
                    }
                    if (locationResult != null) {
                        // Take any other action on the location object received (e.g. store it in SharedPreferences or a database)
                        List<Location> locList = locationResult.b;
                        // Each fix in the batch is posted separately, one request per location.
                        for (int i = 0; i < locList.size(); i++) {
                            Location loc = locList.get(i);
                            Log.i(TAG, "onReceive(" + i + "): " + loc.getLongitude() + "," + loc.getLatitude() + " accuracy=" + loc.getAccuracy());

                            // Fixes too inaccurate to post still reach the preference write below,
                            // and each iteration overwrites "lastLocation", so after the loop it
                            // holds the last fix in the list.
                            sendLocation(context, loc);

                            // Save last location
                            utils.getPrefs().edit().putString("lastLocation", loc.getLatitude() + "," + loc.getLongitude()).apply();
                        }

                    }
                }
            }

        }
    }
}
