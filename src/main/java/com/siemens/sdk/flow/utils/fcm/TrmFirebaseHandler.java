/*
 * Receives Firebase Cloud Messaging tokens and data messages for the SDK and turns each message
 * into a user notification or a delayed cache refresh. A data message addressed to this app, or to
 * no app in particular, is either parsed as a push campaign or matched against update codes. A
 * push campaign is filtered by segment and shown with optional images and a tap target. An update
 * code arms a timer whose receiver later posts a MessageEvent naming the cache to refresh. New
 * tokens join the SDK topic, are announced on the EventBus and sent to the backend, which is
 * skipped when the token matches the last one accepted. Notifications share one channel id, action
 * buttons are backed by broadcast receivers kept one per action in a static map, and banner clicks
 * reuse the campaign click-type scheme.
 */
package com.siemens.sdk.flow.utils.fcm;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.graphics.drawable.IconCompat;

import com.bumptech.glide.Glide;
import com.google.firebase.messaging.FirebaseMessaging;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.trm.CampaignDetailActivity;
import com.siemens.sdk.flow.trm.CampaignsGridActivity;
import com.siemens.sdk.flow.trm.data.event.MessageEvent;
import com.siemens.sdk.flow.trm.data.json.campaign.Banner;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;
import com.siemens.sdk.flow.trm.data.json.campaign.PushCampaign;
import com.siemens.sdk.flow.utils.AsyncHttp;
import com.siemens.sdk.flow.utils.LibConst;
import com.siemens.sdk.flow.utils.TrmTicketing;
import com.siemens.sdk.flow.utils.TrmTracker;
import com.siemens.sdk.flow.utils.Utils;

import cz.msebera.android.httpclient.Header;

import talnolor.CacheManager;
import talnolor.ConfigInitializer;
import com.bumptech.glide.request.FutureTarget;
import androidx.core.app.TaskStackBuilder;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationCompat.BigPictureStyle;
import androidx.core.app.NotificationCompat.BigTextStyle;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.reflect.TypeToken;
import org.greenrobot.eventbus.EventBus;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mixes static entry points, which take a Context and need no instance, with instance helpers that
 * build notifications and handle banner clicks; handleBannerClick dereferences the utils field, so
 * it must be set before that call.
 */
public class TrmFirebaseHandler {
    /**
     * Android installs subscribe to this topic in onNewToken and leave FLOW_TOPIC_IOS, so the
     * device does not stay on the iOS topic's broadcasts.
     */
    public static final String FLOW_TOPIC = "flow_trm_topic";
    public static final String FLOW_TOPIC_IOS = "flow_trm_topic_ios";
    private static final boolean useAppId = false;
    /**
     * The same timer action is passed to Utils.setTimer for every update code; which cache
     * refreshes is carried by the receiver handed over with it, not by this string.
     */
    private static final String ACTION = ".cacheupdate";
    /**
     * Every notification built here uses this channel id; on Android 8 and later the channel must
     * have been created before posting, which is why most paths call createNotificationChannel
     * first.
     */
    private static final String CHANNEL_ID = "my_trm_channel_id";
    private static final String TAG = TrmFirebaseHandler.class.getSimpleName();
    static Runnable pendingRunnable;
    /**
     * Each runnable asks CacheManager to refresh one named cache and report through the default
     * EventBus; six of these names are also the event names that onMessageReceived arms timers
     * for.
     */
    static Runnable contentCacheUpdate = new Runnable() {
        @Override
        public void run() {
            CacheManager.update("CONTENT_CACHE", EventBus.getDefault());
        }
    };
    static Runnable fnbCacheUpdate = new Runnable() {
        @Override
        public void run() {
            CacheManager.update("FNB_CACHE", EventBus.getDefault());
        }
    };
    static Runnable beaconsCacheUpdate = new Runnable() {
        @Override
        public void run() {
            CacheManager.update("BEACONS_CACHE", EventBus.getDefault());
        }
    };
    static Runnable stopCacheUpdate = new Runnable() {
        @Override
        public void run() {
            CacheManager.update("STOP_CACHE", EventBus.getDefault());
        }
    };
    static Runnable featuresCacheUpdate = new Runnable() {
        @Override
        public void run() {
            CacheManager.update("FEATURES_CACHE", EventBus.getDefault());
        }
    };
    static Runnable userCacheUpdate = new Runnable() {
        @Override
        public void run() {
            CacheManager.update("USER_CACHE", EventBus.getDefault());
        }
    };
    static Runnable loyaltyUpdate = new Runnable() {
        @Override
        public void run() {
            CacheManager.update("LOYALTY_UPDATE", EventBus.getDefault());
        }
    };
    static Runnable segmentUpdate = new Runnable() {
        @Override
        public void run() {
            CacheManager.update("SEGMENT_UPDATE", EventBus.getDefault());
        }
    };
    /**
     * Delay bounds: every random delay is at least MIN_WAITING milliseconds, and release builds
     * add a draw of up to WITHIN_NEXT_RELEASE minutes.
     */
    private static final int MIN_WAITING = 5000;
    private static final int WITHIN_NEXT_DEBUG = 5;
    private static final int WITHIN_NEXT_RELEASE = 360; // 6 hours
    Utils utils;
    String defMessage = "";
    String campusEvent = "";
    String packageName = "";

    /**
     * Bridge that lets the receiver created in getPendingPickUpIntent reach the private pick-up
     * handler of the instance that built it.
     */
    public static void invokePickUp(TrmFirebaseHandler handler) {
        handler.handlePickUpMessage(true);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Builds the channel from string resources at default importance; calling it before each
     * notification does not create a second channel, because re-registering an existing id keeps
     * the one already there.
     */
    private static void createNotificationChannel(Context context) {
        CharSequence name = context.getResources().getString(R.string.trans_con_fcm_channel_name);
        String description = context.getResources().getString(R.string.trans_con_fcm_channel_description);
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
        channel.setDescription(description);
        // Register the channel with the system; you can't change the importance
        // or other notification behaviors after this
        NotificationManager notificationManager;
        notificationManager = context.getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * The returned receiver only relays the action name as a MessageEvent on the default EventBus,
     * so a subscriber there performs the refresh and the timer never touches a cache directly.
     */
    private static BroadcastReceiver getBroadcastReceiver(final String action) {
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                EventBus.getDefault().post(new MessageEvent(action));

            }
        };
        return broadcastReceiver;
    }

    /**
     * Same draw as the keyed overload, but no due time is stored.
     */
    private static long getRndDelay() {
        return getRndDelay(null);
    }

    /**
     * Draws a random delay and, when prefsKey is given, stores its absolute due time. Debug builds
     * yield 5000 to 9999 ms; release builds draw 0 to 21,599,999 ms (360 × 60 × 1000) and add
     * 5000, so a draw of 7,200,000 becomes 7,205,000 ms, about two hours.
     */
    private static long getRndDelay(String prefsKey) {
        long rnd = new Random().nextInt(MIN_WAITING);
        if (!Utils.getInstance().LibBuildConfig().isDEBUG())
            rnd = new Random().nextInt(WITHIN_NEXT_RELEASE * 60 * 1000);
        // The log shows the draw in whole minutes before MIN_WAITING is added, so every debug draw
        // logs 0 minutes.
        Log.i(TAG, "getRndDelay: " + rnd / (60 * 1000) + " minutes");
        rnd += MIN_WAITING;
        if (prefsKey != null) {
            // The stored value is epoch milliseconds at which the refresh is due, e.g. now plus
            // 7,205,000, under CACHE_UPDATE_ followed by the key; a later message for the same key
            // overwrites it.
            long longValue = new Date().getTime() + rnd;
            Utils.getInstance().getPrefs().edit()
                    .putLong("CACHE_UPDATE_" + prefsKey, longValue)
                    .apply();
        }
        return rnd;
    }

    private static void log(String content) {
        Log.i(TAG, content);
    }

    /**
     * Holds one live receiver per action string, so a new registration can unregister its
     * predecessor instead of leaving two receivers that would both fire.
     */
    private static final Map<String, BroadcastReceiver> actionReceivers = new HashMap<>();

    /**
     * Synchronized so two threads cannot read the same predecessor and leave one of their
     * receivers registered but no longer tracked; the application context is used for both
     * register and unregister, because a receiver must be unregistered on the context it was
     * registered with.
     */
    private static synchronized void registerActionReceiver(Context context, BroadcastReceiver receiver, String action) {
        Context appContext = context.getApplicationContext();
        BroadcastReceiver previous = actionReceivers.put(action, receiver);
        if (previous != null) appContext.unregisterReceiver(previous);
        appContext.registerReceiver(receiver, new IntentFilter(action));
    }

    private void handlePickUpMessage(boolean isAfterPickUp) {
    }

    // region FCM

    /**
     * Called when message is received.
     *
     * @param data FCM Message received.
     */
    public static void onMessageReceived(Context context, RemoteMessage data) {
        // Only the message id and notification part are logged; everything the handler acts on
        // comes from the data map passed on below.
        StringBuilder idBuilder = new StringBuilder("FCM Message Id: ");
        Log.i(TAG, idBuilder.append(data.getMessageId()).toString());
        StringBuilder builder = new StringBuilder("FCM Notification Message: ");
        Log.i(TAG, builder.append(data.getNotification()).toString());
        Map<String, String> dataMap = data.getData();
        onMessageReceived(context, dataMap);
    }

    /**
     * Handles an FCM data message: shows a push campaign notification or schedules a cache update.
     *
     * @param data FCM data payload.
     */
    public static void onMessageReceived(Context context, Map<String, String> data) {

        Log.i(TAG, "FCM Data Message: " + data);
        // The Utils singleton is initialised with this context first, since the Gson parsing,
        // segment checks and timers below go through it.
        Utils utils = Utils.getInstance().init(context);

        String messageType = data.get("messageType");
        String messageBody = data.get("message");
        String packageName = data.get("app");
        Log.i(TAG, "onMessageReceived: packageName=" + context.getApplicationContext().getPackageName());

        // A missing or empty app field means the message is for every app; a non-empty one must
        // equal this package name exactly or the message is dropped, e.g. app com.a.b arriving at
        // package com.a.c returns here.
        if (packageName != null && !packageName.equals("")) {
            if (!packageName.equals(context.getApplicationContext().getPackageName())) {
                Log.i(TAG, "FCM this message for (" + packageName + ") is not for me:  " + context.getApplicationContext().getPackageName());
                return;
            }
            else {
                Log.i(TAG, "FCM this message for (" + packageName + ") IS for me:  " + context.getApplicationContext().getPackageName());
            }
        }

        log("FCM message: " + messageBody);

        // Returning on a null body also keeps the string switch below from throwing, since
        // switching on a null String raises a NullPointerException.
        if (messageBody == null)
            return;

        // Push campaigns carry the campaign JSON in the body, and their dates are parsed with the
        // pattern shown, which includes milliseconds and a numeric zone offset; campaigns never
        // reach the cache timers.
        if (messageType != null && messageType.equals("pushCampaign")) {
            PushCampaign campaign = (PushCampaign) utils.getGson("yyyy-MM-dd'T'HH:mm:ss.SSSZ").fromJson(messageBody, PushCampaign.class);
            TrmFirebaseHandler.showCampaignNotification(context, campaign);
            return;
        }

        BroadcastReceiver broadcastReceiver;
        long rndDelay;
        // Every other body is treated as an update code: each arms a timer with a random delay,
        // and that timer's receiver later posts the matching cache name; any unrecognised body is
        // ignored. USER_CACHE is matched by its cache name rather than by an UPDATE_ code.
        switch (messageBody) {
            case "UPDATE_BEA":
                broadcastReceiver = getBroadcastReceiver("BEACONS_CACHE");
                rndDelay = getRndDelay("BEACONS_CACHE");
                utils.setTimer(broadcastReceiver, ACTION, rndDelay, context);
                break;
            case "UPDATE_CON":
                broadcastReceiver = getBroadcastReceiver("CONTENT_CACHE");
                rndDelay = getRndDelay("CONTENT_CACHE");
                utils.setTimer(broadcastReceiver, ACTION, rndDelay, context);
                // Content updates also ask for the campaign list to be refreshed at once, in
                // addition to the delayed content-cache refresh.
                CacheManager.update("initUpdateCampaignList", EventBus.getDefault());
                break;
            case "UPDATE_FNB":
                broadcastReceiver = getBroadcastReceiver("FNB_CACHE");
                rndDelay = getRndDelay("FNB_CACHE");
                utils.setTimer(broadcastReceiver, ACTION, rndDelay, context);
                break;
            case "USER_CACHE":
                broadcastReceiver = getBroadcastReceiver("USER_CACHE");
                rndDelay = getRndDelay("USER_CACHE");
                utils.setTimer(broadcastReceiver, ACTION, rndDelay, context);
                break;
            case "UPDATE_LOY":
                broadcastReceiver = getBroadcastReceiver("LOYALTY_UPDATE");
                rndDelay = getRndDelay("LOYALTY_UPDATE");
                utils.setTimer(broadcastReceiver, ACTION, rndDelay, context);
                break;
            case "UPDATE_SEG":
                broadcastReceiver = getBroadcastReceiver("SEGMENT_UPDATE");
                rndDelay = getRndDelay("SEGMENT_UPDATE");
                utils.setTimer(broadcastReceiver, ACTION, rndDelay, context);
                break;
            default:
                break;
        }
    }

    public static void onNewToken(Context context, String token) {
        log("FCM Token:  " + token);
        // The device joins the SDK's topic (and leaves the iOS one) before this token is
        // published and sent.
        FirebaseMessaging.getInstance().subscribeToTopic(FLOW_TOPIC);
        FirebaseMessaging.getInstance().unsubscribeFromTopic(FLOW_TOPIC_IOS);

        // The token travels in the event's message type so listeners can read it; the event is
        // posted even when the server call below returns early because the token is unchanged.
        EventBus.getDefault().post(new MessageEvent("UPDATE_FCM").setMessageType(token));
        sendFcmUpdateToServer(context, token);
    }

    /**
     * This method is deprecated, there is new onNewToken()
     *
     * @param token new token.
     */
    @Deprecated
    public static void onTokenRefresh(Context context, String token) {
        onNewToken(context, token);
    }

    /**
     * Skips the request when the token equals the last one the server accepted; with the default
     * value empty, a device with no stored token sends it. The stored token changes only in
     * onSuccess, so after a failed call the next call with the same token tries again.
     */
    public static void sendFcmUpdateToServer(Context context, final String fcmToken) {
        Log.i(TAG, "FCM sendFcmUpdateToServer: " + fcmToken);

        Utils utils = Utils.getInstance().init(context);
        String oldFcm = Utils.getInstance().getPrefs().getString("old_fcm_token", "empty");
        if (oldFcm.equals(fcmToken))
            return;
        try {
            // A GET request whose query carries the API key, the device's random user id and the
            // token, concatenated as given.
            String s = LibConst.getInstance().BASE_URL_CON + "/updateDeviceFcm?apiKey=" + context.getResources().getString(R.string.setting_trm_api_key) + "&userToken=" + utils.getRandomUserId() + "&fcmToken=" + fcmToken;
            // A Looper is prepared only on a thread that has none, before the response handler is
            // constructed on it.
            if (Looper.myLooper() == null) {
                Log.i(TAG, "sendFcmUpdateToServer: LOOPER PREPARE!");
                Looper.prepare();
            } else {
                Log.i(TAG, "sendFcmUpdateToServer: LOOPER DON'T PREPARE!");
            }
            JsonHttpResponseHandler jsonHttpResponseHandler = new JsonHttpResponseHandler() {


                @Override
                public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                    super.onFailure(statusCode, headers, res, t);
                }


                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    Log.i(TAG, "SUCCESS: sendFcmUpdateToServer: ");
                    Utils.getInstance().getPrefs().edit().putString("old_fcm_token", fcmToken).apply();
                }
            };
            // Callbacks run on the HTTP pool thread, so onSuccess does not depend on this thread's
            // Looper ever running its loop.
            jsonHttpResponseHandler.setUsePoolThread(true);
            AsyncHttp.getSpecialJson(context, s, null, jsonHttpResponseHandler);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "sendFcmUpdateToServer: ", e);
        } catch (Exception e) {
            Log.e(TAG, "sendFcmUpdateToServer: ", e);
        }
    }

    /**
     * Blocks the calling thread while showTrmNotification downloads images, so it should run off
     * the main thread.
     */
    private static void showCampaignNotification(Context context, PushCampaign pushCampaign) {
        // Config and the channel are set up first because showTrmNotification posts on CHANNEL_ID
        // without creating it.
        ConfigInitializer.init(context);
        createNotificationChannel(context);
        String title;
        String text;
        // The campaign title and description are fallbacks. If the content JSON parses, its title
        // replaces the default and then its text does; content with a title but no text keeps the
        // new title and the original description, because getString throws between the two
        // assignments.
        title = pushCampaign.getTitle();
        text = pushCampaign.getDescription();

        try {

            JSONObject campaignContentObject = new JSONObject(pushCampaign.getCampaignContent());
            title = campaignContentObject.getString("title");
            text = campaignContentObject.getString("text");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        ArrayList<Notification> notifiers = new ArrayList<>();
        ArrayList<Bitmap> images = new ArrayList<>();
        ArrayList<Intent> intents = new ArrayList<>();
        Notification notification = new Notification();
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = -1;

        ArrayList<String> urls = new ArrayList<>();
        notification.icon = R.drawable.app_icon;

        try {
            // The content is parsed again for the icon, image and infotainment. The notification
            // uses the title and text chosen above.
            JSONObject campaignContentObject = new JSONObject(pushCampaign.getCampaignContent());

            Infotainment infotainment = null;
            // contentRefs is read as a numeric infotainment id. When the local store has no entry
            // for it, the first element of the campaignContent array inside the content JSON is
            // used instead, and an empty or missing array leaves infotainment null.
            if (pushCampaign.getContentRefs() != null && !pushCampaign.getContentRefs().equals("")) {
                int infotainmentId = Integer.parseInt(pushCampaign.getContentRefs());
                infotainment = Utils.getInstance().getInfotainmentById(infotainmentId);
                if (infotainment == null) {
                    // The default [] turns a missing key into an empty list rather than an
                    // exception.
                    String c = campaignContentObject.optString("campaignContent", "[]");
                    List<Infotainment> campaignContent = new ArrayList<>();
                    if (c != null && !c.equals("")) {
                        try {
                            JSONArray jsonArray = new JSONArray(c);
                            // org.json first checks that the array is well formed and non-empty;
                            // only then does Gson map it to Infotainment objects.
                            if (jsonArray.length() > 0) {
                                campaignContent = (List<Infotainment>) Utils.getInstance().getGson().fromJson(c, new TypeToken<List<Infotainment>>() {
                                }.getType());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if (campaignContent.size() > 0)
                        infotainment = campaignContent.get(0);
                }
            }

            // An empty string and a missing key both leave the URL null, which tells
            // showTrmNotification to skip that image.
            String iconUrl = null;
            if (!campaignContentObject.optString("iconUrl", "").equals("")) {
                iconUrl = campaignContentObject.getString("iconUrl");
            }

            String imageUrl = null;
            if (!campaignContentObject.optString("imageUrl", "").equals("")) {
                imageUrl = campaignContentObject.getString("imageUrl");
            }

            // Segment filters decide whether this device shows the campaign, and a campaign aimed
            // elsewhere is only logged. The beacon reference is passed as leg and parsed there as
            // the click configuration, and the fixed id 715 makes each new campaign replace the
            // one still showing.
            if (Utils.getInstance().isItForMe(pushCampaign.getSegmentFilters())) {
                showTrmNotification(context, R.drawable.app_icon,
                        iconUrl, imageUrl,
                        title,
                        text,
                        "", 715, pushCampaign.getBeaconIdRef(), infotainment, pushCampaign);
            } else
                log("This notification is not for me!");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a plain notification whose tap opens CampaignsGridActivity on top of a back stack
     * built by TaskStackBuilder; request code 0 with FLAG_UPDATE_CURRENT means every notification
     * from this method shares and refreshes one PendingIntent.
     */
    private void showNotification(Context context, int smallIcon, String title, String text, String bufferText, int notificationId) {
        createNotificationChannel(context);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
        notificationBuilder.setSmallIcon(smallIcon);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(text);
        notificationBuilder.setSubText(bufferText);
        Uri notificationSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        notificationBuilder.setSound(notificationSoundUri);

        // Creates an Intent for the Activity
        Intent notifyIntent =
                new Intent(context, CampaignsGridActivity.class);

        // Creates the PendingIntent
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

        // Adds the back stack for the Intent (but not the Intent itself)
        // This ensures that navigating backward from the Activity leads out of
        // the app to Home page
        stackBuilder.addParentStack(CampaignsGridActivity.class);

        // Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntent(notifyIntent);
        notificationBuilder.setContentIntent(
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * leg is a JSON object whose clickType, default 0, picks the tap behaviour and whose
     * clickParams feeds it; a null or unparsable leg falls back to an empty object and so to click
     * type 0. The group key is the notification id as text, so all campaign notifications share
     * group 715.
     */
    private static void showTrmNotification(Context context, int smallIconId, String largeIconUrl, String bigPictureUrl, String title, String text, String bufferText, int notificationId, String leg, Infotainment infotainment, PushCampaign pushCampaign) {

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
        notificationBuilder.setSmallIcon(smallIconId);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(text);
        notificationBuilder.setSubText(bufferText);
        notificationBuilder.setGroup(notificationId + "");
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);


        JSONObject notificationConfigJson = new JSONObject();
        if (leg != null) {
            try {
                notificationConfigJson = new JSONObject(leg);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        int clickType = notificationConfigJson.optInt("clickType", 0);
        // Glide's submit().get() blocks until the bitmap is decoded; a failed or interrupted load
        // is logged, and the notification goes out without a large icon.
        if (largeIconUrl != null && !largeIconUrl.equals("")) {
            try {
                FutureTarget<Bitmap> futureTarget =
                        Glide.with(context).asBitmap().load(largeIconUrl).submit();
                notificationBuilder.setLargeIcon(futureTarget.get());


            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }
        }
        // With a big picture URL, BigPictureStyle is set even when no bitmap arrives. Without one,
        // text longer than 37 characters gets BigTextStyle so it can expand: a 40-character text
        // expands, while a 37-character text keeps the default style.
        if (bigPictureUrl != null && !bigPictureUrl.equals("")) {
            try {

                BigPictureStyle bigPictureStyle = new BigPictureStyle();
                FutureTarget<Bitmap> futureTarget =
                        Glide.with(context).asBitmap().load(bigPictureUrl).submit();

                Bitmap bitmap = futureTarget.get();

                if (bitmap != null) {
                    bigPictureStyle.bigPicture(bitmap);
                }
                notificationBuilder.setStyle(bigPictureStyle);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }

        } else {
            if ((text).length() > 37) {
                BigTextStyle bigTextStyle = new BigTextStyle();
                bigTextStyle.bigText(text);
                bigTextStyle.setBigContentTitle(title);
                notificationBuilder.setStyle(bigTextStyle);
            }
        }
        Intent notifyIntent = null;

        // Type 0 opens MyNotificationExecutionActivity. Type 1 opens the campaign detail only when
        // an infotainment was found, type 2 needs a non-empty action in clickParams, type 3 passes
        // the raw config, and type 4 opens clickParams as a web URL. Any other value or unmet
        // condition leaves notifyIntent null, and each branch that builds an intent, except type
        // 1, records a tracker event with its own code.
        if (clickType == 0) {// GO TO APP
            notifyIntent = new Intent(context, MyNotificationExecutionActivity.class);
            TrmTracker.getInstance(context).track(TAG, title, 3, 10, pushCampaign.getId());
        } else if (clickType == 1 && infotainment != null) { // GO TO TMS WITH infotainment
            notifyIntent = new Intent(context, CampaignDetailActivity.class);
            notifyIntent.putExtra("infotainmentData", Utils.getInstance().getGson().toJson(infotainment));
        } else if (clickType == 2) { // TRY EXECUTE ACTION
            String action = Utils.getInstance().getParameterFromConfig2(notificationConfigJson.optString("clickParams", ""), "action");
            if (action != null && !action.equals("")) {
                notifyIntent = new Intent(context, MyNotificationExecutionActivity.class);
                // The whole leg JSON is attached as clickAction, not just the extracted action.
                notifyIntent.putExtra("clickAction", leg);
                TrmTracker.getInstance(context).track(TAG, title, 6, 10, pushCampaign.getId());
            }
        } else if (clickType == 3) { // GO TO SCREEN
            Utils.getInstance().getParameterFromConfig2(notificationConfigJson.optString("clickParams", ""), "screen");
            notifyIntent = new Intent(context, MyNotificationExecutionActivity.class);
            notifyIntent.putExtra("clickAction", leg);
            TrmTracker.getInstance(context).track(TAG, title, 7, 10, pushCampaign.getId());
        } else if (clickType == 4) { // GO TO BED + url
            String url1 = notificationConfigJson.optString("clickParams", "");
            if (url1 != null && !url1.equals("")) {
                String url = url1;
                if (!url.startsWith("http")) {
                    url = "http://" + url;
                }
                notifyIntent = new Intent(Intent.ACTION_VIEW);
                notifyIntent.setData(Uri.parse(url));
                try {
                    new java.net.URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                TrmTracker.getInstance(context).track(TAG, title, 5, 10, pushCampaign.getId());
            }
        }

        // Without an intent the notification is still posted but has no tap action. NEW_TASK with
        // CLEAR_TASK starts the target in a fresh task, and request code 0 with UPDATE_CURRENT
        // lets a newer campaign's extras overwrite those of a PendingIntent for the same target.
        if (notifyIntent != null) {
            notifyIntent.putExtra("pc_title", title);
            notifyIntent.putExtra("pc_id", pushCampaign.getId());
            notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            notificationBuilder.setContentIntent(
                    PendingIntent.getActivity(
                            context,
                            0,
                            notifyIntent,
                            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }

            /*Transfer currently added notification to the Notification Center.*/
        notificationBuilder.setAutoCancel(true);
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * A null collection cancels the notification with this id instead of posting one. Lines are
     * joined with <br/> and rendered as HTML, so [A, B] becomes A<br/>B<br/>, and the User and
     * Pass buttons each copy their value through a broadcast from getPendingCopyIntent.
     */
    private void showWifiNotification(Context context, int smallIcon, String title, Collection<String> texts, String user, String pass, int notificationId) {
        if (texts == null) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(notificationId);
            return;
        }
        String text = "";
        for (String s : texts) {
            text = text + s + "<br/>";
        }
        Log.i(TAG, "showNotification: " + text);


        createNotificationChannel(context);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
        notificationBuilder.setSmallIcon(smallIcon);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
        notificationBuilder.addAction(R.drawable.ic_con_reward_blue, "User", getPendingCopyIntent(context, user, "Username"));
        notificationBuilder.addAction(R.drawable.ic_con_reward_blue, "Pass", getPendingCopyIntent(context, pass, "Password"));
        BigTextStyle style = new BigTextStyle();
        style.setBigContentTitle(title);
        style.bigText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
        notificationBuilder.setStyle(style);
        Uri notificationSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        notificationBuilder.setSound(notificationSoundUri);

        Intent notifyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.example/cgi-bin/restart"));

        notificationBuilder.setContentIntent(
                PendingIntent.getActivity(
                        context,
                        0,
                        notifyIntent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));

        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }
    // endregion

    public PendingIntent getPendingCopyIntent(Context context, final String text, final String label) {
        Log.i(TAG, "getPendingIntent: " + label);

        // The receiver copies the captured value under the captured label as plain text and
        // confirms with a short toast.
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.i(TAG, "onReceive: Copy " + intent.getAction());
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(label, text);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context.getApplicationContext(), label + " copied to clipboard!", Toast.LENGTH_SHORT).show();
            }
        };
        // Each call replaces the receiver registered earlier for the same action. The action is
        // built from the label, so "Username" and "Password" get distinct actions and each button
        // copies its own value.
        registerActionReceiver(context, broadcastReceiver, label + ".ACTION_COPY");

        Intent intent = new Intent(label + ".ACTION_COPY");
        // Without UPDATE_CURRENT, an existing PendingIntent for this action is reused unchanged;
        // the intent carries no extras and the value lives in the receiver, so a reused
        // PendingIntent still reaches the newest receiver.
        return PendingIntent.getBroadcast(context, 0,
                intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Follows the same pattern as getPendingCopyIntent. Its receiver runs this instance's pick-up
     * handler only when text is empty, and in every case shows a toast built from the label, e.g.
     * Pick up the visitors!
     */
    public PendingIntent getPendingPickUpIntent(Context context, final String text, final String label) {
        Log.i(TAG, "getPendingIntent: " + label + ", " + text);

        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.i(TAG, "onReceive: Pick up " + intent.getAction());
                if (text.equals("")) invokePickUp(TrmFirebaseHandler.this);
                Toast.makeText(context.getApplicationContext(), label + " the visitors!", Toast.LENGTH_SHORT).show();
            }
        };
        // As with the copy intent, each call replaces the earlier receiver for the same action.
        registerActionReceiver(context, broadcastReceiver, label + ".ACTION_PICK_UP");

        Intent intent = new Intent(label + ".ACTION_PICK_UP");
        return PendingIntent.getBroadcast(context, 0,
                intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Marks the banner with status 2 before acting on it. Click types 2, 3, 4 and 5 finish inside
     * the switch and return, while type 1 and any unlisted type fall through to the shared tail
     * that opens CampaignDetailActivity.
     */
    public void handleBannerClick(Context context, int id, Activity activity) {
        Banner banner = utils.getBannerById(id);
        utils.putStatus(banner.getId(), 2);
        Log.i(TAG, "handleBannerClick: " + id);
        Intent notifyIntent = null;
        String action;
        TrmTracker tracker;
        switch (banner.getClickType()) {
            case 1: // GO TO TMS WITH infotainment
                notifyIntent = new Intent(context, CampaignDetailActivity.class);
                break;
            case 2: // TRY EXECUTE ACTION
                action = utils.getParameterFromConfig2(banner.getClickParams(), "action");
                if (action != null && !action.equals("")) {
                    // Launches a fixed activity class by name, with the banner's action string as
                    // the intent action; tracking and launch happen only when that action is
                    // non-empty.
                    notifyIntent = new Intent();
                    notifyIntent.setClassName(context, "de.talnolor.main.TalnolorApp");
                    notifyIntent.setAction(action);
                    tracker = TrmTracker.getInstance(context);
                    tracker.track(TAG, banner.getName(), 6, 6, banner.getInfotainmentRef());
                    context.startActivity(notifyIntent);
                }
                return;

            case 3: // GO TO SCREEN
                action = utils.getParameterFromConfig2(banner.getClickParams(), "screen");
                if (action != null && !action.equals("")) {
                    Log.i(TAG, "handleBannerClick: mobile shop \"" + action + "\"");
                    // Screen names map to TrmTicketing screen indexes. Product and ticket need
                    // their own id parameter and return without tracking when it is missing, while
                    // an unknown screen name opens nothing yet is still tracked.
                    switch (action) {
                        case "login":
                            TrmTicketing.showScreen(activity, 0);
                            break;
                        case "dashboard":
                            TrmTicketing.showScreen(activity, 1);
                            break;
                        case "product_list":
                            TrmTicketing.showScreen(activity, 4);
                            break;
                        case "product":
                            String productId = utils.getParameterFromConfig2(banner.getClickParams(), "product");
                            if (productId != null && !productId.equals(""))
                                TrmTicketing.isPurchaseableProduct(activity, productId);
                            else
                                return;
                            break;
                        case "ticket_list":
                            TrmTicketing.showScreen(activity, 5);
                            break;
                        case "ticket":
                            String ticketId = utils.getParameterFromConfig2(banner.getClickParams(), "ticket");
                            if (ticketId != null && !ticketId.equals(""))
                                TrmTicketing.showTicket(activity, ticketId);
                            else
                                return;
                            break;
                        case "info":
                            TrmTicketing.showScreen(activity, 2);
                            break;
                        case "personal":
                            TrmTicketing.showScreen(activity, 3);
                            break;

                        default:
                            break;
                    }
                    tracker = TrmTracker.getInstance(context);
                    tracker.track(TAG, banner.getName(), 7, 6, banner.getInfotainmentRef());
                }
                return;
            case 4: // GO TO BED + url
                String url = utils.getParameterFromConfig2(banner.getClickParams(), "url");
                if (url != null && !url.equals("")) {
                    if (!url.startsWith("http")) {
                        url = "http://" + url;
                    }
                    notifyIntent = new Intent(Intent.ACTION_VIEW);
                    notifyIntent.setData(Uri.parse(url));
                    try {
                        new java.net.URL(url);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    tracker = TrmTracker.getInstance(context);
                    tracker.track(TAG, banner.getName(), 5, 6, banner.getInfotainmentRef().intValue());
                    context.startActivity(notifyIntent);
                }
                return;
            case 5: // Not allowed action
                return;

            default: // any other click type opens the campaign detail
                notifyIntent = new Intent(context, CampaignDetailActivity.class);
        }

        // Shared tail for type 1 and unlisted types: the infotainment is looked up by the banner's
        // reference and serialised with Gson into the infotainmentData extra for
        // CampaignDetailActivity.
        Infotainment idFromKey = utils.getInfotainmentById(banner.getInfotainmentRef());
        notifyIntent.putExtra("infotainmentData", utils.getGson().toJson(idFromKey));
        tracker = TrmTracker.getInstance(context);
        tracker.track(TAG, banner.getName(), 3, 6, banner.getInfotainmentRef().intValue());
        context.startActivity(notifyIntent);
    }

    /**
     * Like showWifiNotification, null texts cancels the notification with this id. The joined
     * lines get a trailing prompt, so [Gate 3] becomes Gate 3<br/><br/>Select your option:, and
     * tapping the body opens CampaignsGridActivity over its parent stack.
     */
    private void showNotification(Context context, int smallIcon, String title, Collection<String> texts, int notificationId) {
        if (texts == null) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(notificationId);
            return;
        }
        String text = "";
        for (String s : texts) {
            text = text + s + "<br/>";
        }
        String message = text + "<br/>Select your option:";
        Log.i(TAG, "showNotification: " + message);

        createNotificationChannel(context);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
        notificationBuilder.setSmallIcon(smallIcon);
        notificationBuilder.setContentTitle(title);
        // The single Pick up action is backed by a broadcast receiver from getPendingPickUpIntent,
        // which replaces any receiver left from an earlier notification.
        notificationBuilder.addAction(R.drawable.ic_con_reward_blue, "Pick up", getPendingPickUpIntent(context, "pickUp", "Pick up"));
        notificationBuilder.setContentText(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
        BigTextStyle style = new BigTextStyle();
        style.setBigContentTitle(title);
        style.bigText(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
        notificationBuilder.setStyle(style);
        Uri notificationSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        notificationBuilder.setSound(notificationSoundUri);

        Intent notifyIntent = new Intent(context, CampaignsGridActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(CampaignsGridActivity.class);
        stackBuilder.addNextIntent(notifyIntent);
        notificationBuilder.setContentIntent(stackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));

        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }
}
