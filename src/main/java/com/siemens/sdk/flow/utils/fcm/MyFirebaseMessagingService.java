/*
 * Acts as the app's Firebase messaging service: incoming messages and token refreshes go to
 * TrmFirebaseHandler, and the rest of the class builds system notifications and resolves banner
 * clicks into screens or intents. Campaign pushes go through showCampaignNotification, which
 * resolves texts, images and an infotainment, then hands off to showTrmNotification, which picks
 * the style and the tap target from a click-action JSON. Notification action buttons are broadcast
 * PendingIntents backed by receivers registered at runtime, and a static map keyed by action lets
 * each new receiver replace the earlier one for that action. Every builder uses CHANNEL_ID, and
 * the show methods other than showTrmNotification create that channel themselves before posting.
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
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.widget.Toast;

import androidx.core.graphics.drawable.IconCompat;

import com.bumptech.glide.Glide;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.trm.CampaignDetailActivity;
import com.siemens.sdk.flow.trm.CampaignsGridActivity;
import com.siemens.sdk.flow.trm.data.event.MessageEvent;
import com.siemens.sdk.flow.trm.data.json.campaign.Banner;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;
import com.siemens.sdk.flow.trm.data.json.campaign.PushCampaign;
import com.siemens.sdk.flow.utils.TrmTicketing;
import com.siemens.sdk.flow.utils.TrmTracker;
import com.siemens.sdk.flow.utils.Utils;

import talnolor.MapResultCallback;
import talnolor.BackgroundExecutors;
import com.bumptech.glide.request.RequestFutureTarget;
import talnolor.StringConcat;
import com.bumptech.glide.RequestBuilder;
import androidx.core.app.TaskStackBuilder;
import talnolor.CacheManager;
import com.google.gson.reflect.TypeToken;
import talnolor.ConfigInitializer;
import androidx.core.app.NotificationCompat.BigPictureStyle;
import androidx.core.app.NotificationCompat.BigTextStyle;
import talnolor.CompatBuilderHolder;
import com.google.firebase.messaging.RemoteMessage;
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

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    private static final String CHANNEL_ID = "my_trm_channel_id";
    private static final boolean USE_HANDLER = true;
    /**
     * Bounds used by getRndDelay: WITHIN_NEXT_RELEASE is in seconds and caps the random part in
     * release builds, while MIN_WAITING is a fixed floor of 5000 ms that is always added on top.
     */
    private static final int WITHIN_NEXT_RELEASE = 900; // sec
    private static final int WITHIN_NEXT_DEBUG = 5; // sec
    private static final int MIN_WAITING = 1000 * 5; // ms
    private static final boolean useAppId = false;
    private static final String ACTION = ".cacheupdate";

    static Runnable pickUpTask;

    /**
     * Each runnable passes its own cache key and the default EventBus to CacheManager.update. The
     * fields are static, so every instance of this service shares the same Runnable objects.
     */
    static Runnable contentCacheUpdater = new Runnable() {
        @Override
        public void run() {
            CacheManager.update("CONTENT_CACHE", EventBus.getDefault());
        }
    }, fnbCacheUpdater = new Runnable() {
        @Override
        public void run() {
            CacheManager.update("FNB_CACHE", EventBus.getDefault());
        }
    },
            beaconsCacheUpdater = new Runnable() {
        @Override
        public void run() {
            CacheManager.update("BEACONS_CACHE", EventBus.getDefault());
        }
    }, stopCacheUpdater = new Runnable() {
        @Override
        public void run() {
            CacheManager.update("STOP_CACHE", EventBus.getDefault());
        }
    }, featuresCacheUpdater = new Runnable() {
        @Override
        public void run() {
            CacheManager.update("FEATURES_CACHE", EventBus.getDefault());
        }
    }, userCacheUpdater = new Runnable() {
        @Override
        public void run() {
            CacheManager.update("USER_CACHE", EventBus.getDefault());
        }
    },
            loyaltyUpdater = new Runnable() {
        @Override
        public void run() {
            CacheManager.update("LOYALTY_UPDATE", EventBus.getDefault());
        }
    }, segmentUpdater = new Runnable() {
        @Override
        public void run() {
            CacheManager.update("SEGMENT_UPDATE", EventBus.getDefault());
        }
    };

    /**
     * Shared Utils singleton; it supplies preferences, Gson, lookups by id, segment filtering and
     * config parameter parsing to the methods below.
     */
    Utils utils = Utils.getInstance();
    String defMessage = "";
    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates the
     * service.
     */
    Handler handler = new Handler();
    /**
     * Static registry from broadcast action to the receiver currently registered for it, shared
     * across service instances so a new receiver can unregister the one it replaces.
     */
    private static final Map<String, BroadcastReceiver> registeredReceivers = new HashMap<>();

    public MyFirebaseMessagingService() {

    }

    /**
     * Static entry point used by the pick-up receiver; it calls the instance method with
     * USE_HANDLER, which is true.
     */
    public static void triggerPickUp(MyFirebaseMessagingService service) {

        service.handlePickUpMessage(USE_HANDLER);

    }

    public static String getTag() {

        return TAG;

    }

    String campusEvent = "";
    String packageName = "";

    /**
     * Re-creating a channel with an existing id only updates its name and description, so the show
     * methods can call this before every notify. NotificationChannel needs API 26 or later.
     */
    private void createNotificationChannel() {

        CharSequence name = getResources().getString(R.string.trans_con_fcm_channel_name);
        String description = getResources().getString(R.string.trans_con_fcm_channel_description);
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
        channel.setDescription(description);
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(channel);

    }

    /**
     * Builds a receiver that turns any broadcast it receives into a MessageEvent carrying the
     * given action string, posted on the default EventBus.
     */
    private BroadcastReceiver getBroadcastReceiver(final String action) {

        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent1) {
                EventBus.getDefault().post(new MessageEvent(action));
            }
        };

    }

    /**
     * Stores the new receiver under its action and unregisters any receiver that held that action
     * before, so at most one receiver per action stays registered through this map.
     */
    private void replaceReceiver(String action, BroadcastReceiver receiver) {
        BroadcastReceiver old;
        // Only the map update is locked; unregistering the old receiver happens outside the lock,
        // so the system call never runs while other threads wait on the map.
        synchronized (registeredReceivers) {
            old = registeredReceivers.put(action, receiver);
        }
        if (old != null) {
            getApplicationContext().unregisterReceiver(old);
        }
    }

    /**
     * Same delay as getRndDelay(id) but with a null id, so nothing is written to preferences.
     */
    private long getRndDelay() {

        return getRndDelay(null);

    }

    /**
     * Returns MIN_WAITING plus a random part. In a debug build the random part is below 5000 ms,
     * giving 5000 to 9999 ms. In a release build it is below 900 * 1000 ms, giving 5000 to 904999
     * ms. With a non-null id, it also stores the absolute due time.
     */
    private long getRndDelay(String id) {

        Random rnd = new Random();
        // This debug-range draw is replaced by the wider release draw whenever the library build
        // config is not DEBUG.
        int sendDelay = rnd.nextInt(MIN_WAITING);
        if (!utils.LibBuildConfig().isDEBUG()) {

            sendDelay = rnd.nextInt(WITHIN_NEXT_RELEASE * 1000);

        }
        Log.i(TAG, "getRndDelay: " + sendDelay / 1000 + " minutes");
        long initialDelay = (MIN_WAITING + sendDelay);
        // Persists the moment the update becomes due (now plus the delay, in epoch ms) under
        // "CACHE_UPDATE_" plus the id, so the value can be read back later.
        if (id != null)
            utils.getPrefs().edit().putLong("CACHE_UPDATE_" + id, new Date().getTime() + initialDelay).apply();
        return initialDelay;

    }

    private void handlePickUpMessage(boolean useHandler) {

    }

    private void log(String message) {
        Log.i(TAG, message);
    }

    /**
     * Resolves title, text, images and an optional infotainment from the campaign, drops campaigns
     * whose segment filters exclude this user, and otherwise posts a notification under id 715. It
     * creates the channel first, because showTrmNotification does not.
     */
    private void showCampaignNotification(PushCampaign pushCampaign) {
        ConfigInitializer.init(getApplicationContext());
        createNotificationChannel();

        String title = pushCampaign.getTitle();
        String text = pushCampaign.getDescription();
        // The campaign title and description are only defaults. If the content JSON has "title"
        // but no "text", the title is already replaced when getString("text") throws, so the
        // result mixes the JSON title with the campaign description.
        try {
            JSONObject jsonObject = new JSONObject(pushCampaign.getCampaignContent());

            title = jsonObject.getString("title");
            text = jsonObject.getString("text");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final List<String> actions = new ArrayList<>();
        final List<String> items = new ArrayList<>();
        final List<String> alternatives = new ArrayList<>();

        Notification notification = new Notification();
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = -1;

        List<String> actionIds = new ArrayList<>();

        notification.icon = R.drawable.app_icon;
        CompatBuilderHolder.limitCharSequenceLength(title);
        CompatBuilderHolder.limitCharSequenceLength(text);

        try {
            JSONObject jsonObject = new JSONObject(pushCampaign.getCampaignContent());
            String contentRefs = pushCampaign.getContentRefs();
            String imageUrlBig = null;
            Infotainment infotainment;
            // contentRefs must hold a decimal integer id. Integer.parseInt throws
            // NumberFormatException for anything else, and only JSONException is caught below.
            if (contentRefs != null && !pushCampaign.getContentRefs().equals("")) {
                int infotainmentId = Integer.parseInt(pushCampaign.getContentRefs());
                infotainment = utils.getInfotainmentById(infotainmentId);
                if (infotainment == null) {
                    // fall back to the infotainment embedded in the campaign content
                    String campaignContent = jsonObject.optString("campaignContent", "[]");
                    List list = new ArrayList<>();
                    if (campaignContent != null && !campaignContent.equals("")) {
                        try {
                            // An empty array, including the "[]" default when the key is missing,
                            // skips Gson and leaves the list empty. Content that is not a JSON
                            // array is caught as JSONException.
                            if (new JSONArray(campaignContent).length() > 0) {
                                list = (List) utils.getGson().fromJson(campaignContent,
                                        new TypeToken<List<Infotainment>>() {}.getType());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Only the first embedded infotainment is used. With an empty list,
                    // infotainment stays null from the failed lookup.
                    if (list.size() > 0) {
                        infotainment = (Infotainment) list.get(0);
                    }
                }
            } else {
                infotainment = null;
            }
            // A missing or empty "iconUrl" or "imageUrl" ends up as null, which
            // showTrmNotification treats as no image.
            String imageUrl = !jsonObject.optString("iconUrl", "").equals("") ? jsonObject.getString("iconUrl") : null;
            if (!jsonObject.optString("imageUrl", "").equals("")) {
                imageUrlBig = jsonObject.getString("imageUrl");
            }
            // The segment check runs after the infotainment lookup but before anything is shown,
            // so a campaign meant for other segments posts nothing.
            if (!utils.isItForMe(pushCampaign.getSegmentFilters())) {
                log("This notification is not for me!");
                return;
            }
            // The beacon reference is passed as the click-action JSON. The fixed id 715 means a
            // later campaign notification replaces the one currently shown.
            showTrmNotification(R.drawable.app_icon, imageUrl, imageUrlBig, title,
                    text, "", 715, pushCampaign.getBeaconIdRef(), infotainment, pushCampaign);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Plain notification with default sound whose tap opens CampaignsGridActivity above its
     * declared parent activities.
     */
    private void showNotification(int icon, String message, String contentText, String description, final int id) {

        createNotificationChannel();
        CompatBuilderHolder notification = new CompatBuilderHolder(this, CHANNEL_ID);
        notification.notification.icon = icon;

        notification.contentTitle = CompatBuilderHolder.limitCharSequenceLength(message);
        notification.contentText = CompatBuilderHolder.limitCharSequenceLength(contentText);
        notification.subText = CompatBuilderHolder.limitCharSequenceLength(description);
        notification.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        Intent intent = new Intent(this, CampaignsGridActivity.class);
        // The parent stack is added before the target intent, so pressing back from the opened
        // activity goes to its parents rather than leaving the app.
        TaskStackBuilder stackBuilder = new TaskStackBuilder(this);
        stackBuilder.addParentStack(new ComponentName(stackBuilder.context, CampaignsGridActivity.class));
        stackBuilder.intents.add(intent);

        notification.contentIntent = stackBuilder.getPendingIntent();

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(id /* ID of notification */, notification.build());

    }

    /**
     * Builds and posts a campaign notification. The large icon and big picture are fetched
     * synchronously, the expanded style is picked from the images or the text length, and the tap
     * intent comes from "clickType" in clickAction. It relies on the caller to have created
     * CHANNEL_ID.
     */
    private void showTrmNotification(int icon, String imageUrl, String imageUrlBig, String message, String contentText, String description, final int id, final String clickAction, final Infotainment infotainment, PushCampaign pushCampaign) {

        CompatBuilderHolder notification = new CompatBuilderHolder(this, CHANNEL_ID);
        // Small icon
        notification.notification.icon = icon;

        // Title
        notification.contentTitle = CompatBuilderHolder.limitCharSequenceLength(message);

        // text
        notification.contentText = CompatBuilderHolder.limitCharSequenceLength(contentText);

        // small text below / right side
        notification.subText = CompatBuilderHolder.limitCharSequenceLength(description);

        // Grouping by the notification id keeps notifications posted under different ids in
        // separate groups.
        notification.groupKey = "" + id;

        notification.setFlag(Notification.FLAG_AUTO_CANCEL, true);
        notification.priority = Notification.PRIORITY_HIGH;

        // A null or unparsable clickAction leaves this object empty, so optInt("clickType", 0)
        // yields 0 and the default tap target is used.
        JSONObject jAction = new JSONObject();

        if (clickAction != null)
            try {
                jAction = new JSONObject(clickAction);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        Executor backgroundExecutor = BackgroundExecutors.DEFAULT;

        // get() blocks the calling thread until Glide has delivered the bitmap.
        if (imageUrl != null && !imageUrl.equals("")) {

            try {
                RequestBuilder<Bitmap> request = Glide.with(getApplicationContext()).asBitmap().load(imageUrl);
                RequestFutureTarget futureResult = new RequestFutureTarget<>();
                // The same RequestFutureTarget serves as target and listener, and get() below waits for
                // it, so the large icon is set before build() runs. An interrupted or failed load
                // leaves the notification without a large icon.
                request.into(futureResult, futureResult, request, backgroundExecutor);
                notification.setLargeIcon((Bitmap) futureResult.get());
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }

        }

        Intent intent = null;
        // A big image takes priority. Without one, only text longer than 37 characters gets
        // BigTextStyle: a 40-character text expands, a 37-character one keeps the collapsed
        // layout.
        if (imageUrlBig != null && !imageUrlBig.equals("")) {

            try {
                BigPictureStyle bigPictureStyle = new BigPictureStyle();

                RequestBuilder<Bitmap> request = Glide.with(getApplicationContext()).asBitmap().load(imageUrlBig);
                RequestFutureTarget futureResult = new RequestFutureTarget<>();
                request.into(futureResult, futureResult, request, backgroundExecutor);
                Bitmap bigImage = (Bitmap) futureResult.get();

                IconCompat picture;
                // If the load yields no bitmap, the style is still set with a null picture.
                if (bigImage == null) {

                    picture = null;

                } else {

                    // bitmap icon
                    picture = new IconCompat(1);
                    picture.mObj1 = bigImage;
                }

                bigPictureStyle.picture = picture;
                notification.setStyle(bigPictureStyle);
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }

        } else if (contentText.length() > 37) {

            BigTextStyle bigTextStyle = new BigTextStyle();

            bigTextStyle.bigText = CompatBuilderHolder.limitCharSequenceLength(contentText);
            bigTextStyle.bigContentTitle = CompatBuilderHolder.limitCharSequenceLength(message);
            notification.setStyle(bigTextStyle);
        }

        // Click type 0, or no click type at all, opens MyNotificationExecutionActivity without
        // passing clickAction.
        if (jAction.optInt("clickType", 0) == 0) { // no click type

            intent = new Intent(getApplicationContext(), MyNotificationExecutionActivity.class);
            TrmTracker.getInstance(this).track(TAG, message, 3, 10, pushCampaign.getId());

        } else {

            // Types 1 to 4 each build their own intent; any other value leaves intent null, so no
            // tap intent is attached.
            switch (jAction.optInt("clickType", 0)) {
                case 1:
                    // Opening the detail screen needs a resolved infotainment; with none, no tap
                    // intent is set and nothing is tracked.
                    if (infotainment != null) {
                        intent = new Intent(getApplicationContext(), CampaignDetailActivity.class);
                        intent.putExtra("infotainmentData", utils.getGson().toJson(infotainment));
                    }
                    break;

                case 2:
                    // Only a non-empty "action" parameter in clickParams makes the notification
                    // tappable. The full clickAction JSON goes to the activity, not just the
                    // parsed action.
                    String notifAction = utils.getParameterFromConfig2(jAction.optString("clickParams", ""),
                            "action");
                    if (notifAction != null && !notifAction.equals("")) {
                        intent = new Intent(getApplicationContext(), MyNotificationExecutionActivity.class);
                        intent.putExtra("clickAction", clickAction);
                        TrmTracker.getInstance(this).track(TAG, message, 6, 10, pushCampaign.getId());

                    }
                    break;

                case 3:
                    String screen = utils.getParameterFromConfig2(jAction.optString("clickParams", ""),
                            "screen");

                    // Type 3 opens the execution activity with the full clickAction
                    // unconditionally, whether or not a "screen" parameter was found.
                    intent = new Intent(getApplicationContext(), MyNotificationExecutionActivity.class);
                    intent.putExtra("clickAction", clickAction);

                    TrmTracker.getInstance(this).track(TAG, message, 7, 10, pushCampaign.getId());
                    break;

                case 4:
                    String link = jAction.optString("clickParams", "");

                    if (link != null && !link.equals("")) {

                        if (!link.startsWith("http")) {
                            link = "http://" + link;
                        }
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(link));
                        URL webUrl = null;
                        try {
                            webUrl = new URL(link);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }

                        TrmTracker.getInstance(this).track(TAG, message, 5, 10, pushCampaign.getId());
                    }
                    break;

                default: // nothing to do if config does not support it...

                    break;
            }
        }

        // Title and campaign id are added to whichever intent was chosen. CLEAR_TASK with NEW_TASK
        // starts the target in a fresh task.
        if (intent != null) {

            intent.putExtra("pc_title", message);
            intent.putExtra("pc_id", pushCampaign.getId());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            // Request code 0 with FLAG_UPDATE_CURRENT: PendingIntents match on the intent's
            // action, data and component, not its extras, so a later notification aimed at the
            // same activity rewrites the extras an earlier one delivers.
            notification.contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        }


        // Together with FLAG_AUTO_CANCEL above, tapping the notification dismisses it.
        notification.setAutoCancel(true);
        // Add as notification
        final NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.notify(id /* ID of notification */, notification.build());

    }

    /**
     * Shows stop names with buttons that copy a user name and password to the clipboard. A null
     * stops collection cancels the notification with this id instead.
     */
    private void showWifiNotification(int icon, String prefix, Collection<String> stops, String user, String password, final int id) {

        if (stops == null) {
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(id);
            return;
        }

        String contentText = "";
        // Each stop is combined into contentText by join3 with "<br/>", and Html.fromHtml then
        // renders those tags as line breaks.
        for (String stop : stops)
            contentText = MapResultCallback.join3(contentText, stop, "<br/>");
        Log.i(TAG, "showNotification: " + contentText);

        createNotificationChannel();
        CompatBuilderHolder notification = new CompatBuilderHolder(this, CHANNEL_ID);
        notification.notification.icon = icon;
        notification.contentTitle = CompatBuilderHolder.limitCharSequenceLength(prefix);
        notification.contentText = CompatBuilderHolder.limitCharSequenceLength(Html.fromHtml(contentText, Html.FROM_HTML_MODE_LEGACY));
        // The two buttons use different descriptions, which gives them different broadcast
        // actions, so both copy receivers stay registered at the same time.
        notification.addAction(R.drawable.ic_con_reward_blue, "User", getPendingCopyIntent(user, "Username"));
        notification.addAction(R.drawable.ic_con_reward_blue, "Pass", getPendingCopyIntent(password, "Password"));
        BigTextStyle bigTextStyle = new BigTextStyle();
        bigTextStyle.bigContentTitle = CompatBuilderHolder.limitCharSequenceLength(prefix);
        bigTextStyle.bigText = CompatBuilderHolder.limitCharSequenceLength(Html.fromHtml(contentText, Html.FROM_HTML_MODE_LEGACY));
        notification.setStyle(bigTextStyle);
        notification.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://gateway.example/cgi-bin/restart"));
        // Tapping the notification body opens a fixed web address in a viewing app. Request code 0
        // with FLAG_UPDATE_CURRENT lets a later identical intent update this PendingIntent.
        PendingIntent intentEmail = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notification.contentIntent = intentEmail;

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(id /* ID of notification */, notification.build());
    }

    /**
     * Returns a broadcast PendingIntent that copies content to the clipboard when fired. Each call
     * registers a new receiver on the application context, replacing any earlier receiver for the
     * same action.
     */
    public PendingIntent getPendingCopyIntent(String content, final String description) {

        Log.i(TAG, "getPendingIntent: " + description);

        class CopyBroadcastReceiver extends BroadcastReceiver {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.i(getTag(), "onReceive: Copy " + intent.getAction());

                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // content and description are captured by the local class, so the broadcast intent
                // carries no data. The value copied is the one held by the receiver currently
                // registered for the action.
                ClipData clip = ClipData.newPlainText(description, content);
                clipboard.setPrimaryClip(clip);

                Toast.makeText(context.getApplicationContext(),description + " copied to clipboard!", Toast.LENGTH_SHORT).show();
            }
        }

        CopyBroadcastReceiver r = new CopyBroadcastReceiver();
        // The action is derived from the description, for example "Username.ACTION_COPY". A later
        // call with the same description replaces the earlier receiver for that action.
        IntentFilter intentFilter = new IntentFilter(StringConcat.concat(description, ".ACTION_COPY"));
        // Any earlier receiver for this action is unregistered here. An older notification's
        // button then copies the newest content.
        replaceReceiver(StringConcat.concat(description, ".ACTION_COPY"), r);
        getApplicationContext().registerReceiver(r, intentFilter);

        Intent i = new Intent(StringConcat.concat(description, ".ACTION_COPY"));
        // FLAG_IMMUTABLE without FLAG_UPDATE_CURRENT returns any existing matching PendingIntent;
        // that is enough here because the intent holds only the action.
        return PendingIntent.getBroadcast(getApplicationContext(), 0, i, PendingIntent.FLAG_IMMUTABLE);

    }

    /**
     * Same registration scheme as getPendingCopyIntent, but for the ".ACTION_PICK_UP" action;
     * firing it shows a toast and may trigger the pick-up.
     */
    public PendingIntent getPendingPickUpIntent(String content, final String description) {

        Log.i(TAG, "getPendingIntent: " + description + ", " + content);

        class PickUpBroadcastReceiver extends BroadcastReceiver {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.i(getTag(), "onReceive: Pick up " + intent.getAction());

                // triggerPickUp runs only when content is the empty string; any other content only
                // shows the toast.
                if (content.equals("")) {
                    triggerPickUp(MyFirebaseMessagingService.this);
                }

                Toast.makeText(context.getApplicationContext(), description + " the visitors!", Toast.LENGTH_SHORT).show();
            }
        }

        PickUpBroadcastReceiver r = new PickUpBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter(StringConcat.concat(description, ".ACTION_PICK_UP"));
        replaceReceiver(StringConcat.concat(description, ".ACTION_PICK_UP"), r);
        getApplicationContext().registerReceiver(r, intentFilter);

        Intent i = new Intent(StringConcat.concat(description, ".ACTION_PICK_UP"));
        return PendingIntent.getBroadcast(getApplicationContext(), 0, i, PendingIntent.FLAG_IMMUTABLE);

    }

    /**
     * Marks the banner with status 2, then acts on its click type: it starts an intent, navigates
     * through TrmTicketing, or returns. objectId must resolve to a banner, because the result of
     * getBannerById is used without a null check.
     */
    public void handleBannerClick(int objectId, Activity parent) {

        Banner selectedBanner = utils.getBannerById(objectId);
        // The status is written before the click type is inspected, so it is recorded even when a
        // later branch returns early or starts nothing.
        utils.putStatus(selectedBanner.getId(), 2);
        Log.i(TAG, "handleBannerClick: " + objectId);
        Intent intent = null;
        // Types 1 and 4 and the default case build an intent that is started at the end. Type 2
        // builds one only when an "action" parameter exists. Type 3 navigates directly, and type 5
        // does nothing further.
        switch (selectedBanner.getClickType()) {
            case 1:
                intent = new Intent(getApplicationContext(), CampaignDetailActivity.class);

                Infotainment infotainment = utils.getInfotainmentById(selectedBanner.getInfotainmentRef());
                intent.putExtra("infotainmentData", utils.getGson().toJson(infotainment));

                TrmTracker.getInstance(getApplicationContext()).track(TAG, selectedBanner.getName(), 3, 6, selectedBanner.getInfotainmentRef());
                break;

            case 2:

                String value = utils.getParameterFromConfig2(selectedBanner.getClickParams(),
                        "action");

                if (value != null && !value.equals("")) {
                    intent = new Intent();
                    // Type 2 targets a fixed class inside this app's own package by name and uses
                    // the configured value as the intent action.
                    intent.setClassName(getApplicationContext(), "de.talnolor.main.TalnolorApp");
                    intent.setAction(value);
                    TrmTracker.getInstance(getApplicationContext()).track(TAG, selectedBanner.getName(), 6, 6, selectedBanner.getInfotainmentRef());
                }
                break;

            case 3:
                // With the ticketing setting off, the click ends here with only the status
                // recorded.
                if (!getResources().getBoolean(R.bool.setting_trm_has_ticketing)) {
                    return;
                }

                String screen = utils.getParameterFromConfig2(selectedBanner.getClickParams(),
                        "screen");

                // use config!
                if (screen != null && !screen.equals("")) {

                    Log.i(TAG, "handleBannerClick: mobile shop \"" + screen + "\"");
                    // Each known screen name maps to a TrmTicketing call on the parent activity.
                    // An unknown name navigates nowhere but still falls through to the tracking
                    // call below.
                    switch (screen) {
                        case "dashboard":
                            com.siemens.sdk.flow.utils.TrmTicketing.showScreen(parent, 1);
                            break;
                        case "login":
                            com.siemens.sdk.flow.utils.TrmTicketing.showScreen(parent, 0);
                            break;
                        case "info":
                            com.siemens.sdk.flow.utils.TrmTicketing.showScreen(parent, 2);
                            break;
                        case "personal":
                            com.siemens.sdk.flow.utils.TrmTicketing.showScreen(parent, 3);
                            break;
                        case "product":
                            String product = utils.getParameterFromConfig2(selectedBanner.getClickParams(),
                                    "product");
                            // "product" and "ticket" need their own parameter; without it the
                            // method returns before tracking.
                            if (product != null && !product.equals("")) {
                                com.siemens.sdk.flow.utils.TrmTicketing.isPurchaseableProduct(parent, product);
                            } else {
                                return;
                            }
                            break;
                        case "ticket":
                            product = utils.getParameterFromConfig2(selectedBanner.getClickParams(),
                                    "ticket");
                            if (product != null && !product.equals("")) {
                                com.siemens.sdk.flow.utils.TrmTicketing.showTicket(parent, product);
                            } else {
                                return;
                            }
                            break;
                        case "ticket_list":
                            com.siemens.sdk.flow.utils.TrmTicketing.showScreen(parent, 5);
                            break;
                        case "product_list":
                            com.siemens.sdk.flow.utils.TrmTicketing.showScreen(parent, 4);
                            break;
                        default:
                            break;
                    }

                    // Tracking happens after navigation was requested, and only when a screen name
                    // was configured.
                    TrmTracker.getInstance(getApplicationContext()).track(TAG, selectedBanner.getName(), 7, 6, selectedBanner.getInfotainmentRef());

                }
                break;

            case 4:

                // use config!
                String link = utils.getParameterFromConfig2(selectedBanner.getClickParams(),
                        "url");

                if (link != null && !link.equals("")) {

                    if (!link.startsWith("http")) {
                        link = "http://" + link;
                    }
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(link));
                    URL webUrl = null;
                    try {
                        webUrl = new URL(link);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }

                    TrmTracker.getInstance(getApplicationContext()).track(TAG, selectedBanner.getName(), 5, 6, selectedBanner.getInfotainmentRef());

                }

                break;

            // Returns before startActivity, so nothing is opened and nothing is tracked.
            case 5: // complete banner area
                return;

            default:
                // Unknown click types, including 0, behave like type 1 and open the detail screen
                // for the banner's infotainment reference.
                intent = new Intent(getApplicationContext(), CampaignDetailActivity.class);
                infotainment = utils.getInfotainmentById(selectedBanner.getInfotainmentRef());
                intent.putExtra("infotainmentData", utils.getGson().toJson(infotainment));
                TrmTracker.getInstance(getApplicationContext()).track(TAG, selectedBanner.getName(), 3, 6, selectedBanner.getInfotainmentRef());

                break;
        }

        // Type 3 and the branches that found no parameter leave intent null, so no activity is
        // started from here.
        if (intent != null) {
            parent.startActivity(intent);
        }

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Message handling is delegated, and the handler gets the application context rather than
        // the service.
        TrmFirebaseHandler.onMessageReceived(getApplicationContext(), remoteMessage);

    }

    @Override
    public void onNewToken(String s) {

        // The refreshed registration token goes straight to the shared handler along with the
        // application context.
        TrmFirebaseHandler.onNewToken(getApplicationContext(), s);

    }

    /**
     * Lists items and offers a "Pick up" action button. A null collection cancels the notification
     * with this id, while an empty one still shows the prompt line.
     */
    private void showNotification(int icon, String prefix, Collection<String> items, final int id) {

        if (items == null) {
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(id);
            return;
        }

        String contentText = "";
        for (String item : items)
            contentText = MapResultCallback.join3(contentText, item, "<br/>");
        // The prompt line is appended after the joined items and becomes its own line once the
        // HTML is rendered.
        contentText = StringConcat.concat(contentText, "<br/>Select your option:");
        Log.i(TAG, "showNotification: " + contentText);

        createNotificationChannel();
        CompatBuilderHolder notification = new CompatBuilderHolder(this, CHANNEL_ID);
        notification.notification.icon = icon;
        notification.contentTitle = CompatBuilderHolder.limitCharSequenceLength(prefix);
        // Content "pickUp" with description "Pick up" registers a receiver for the action "Pick
        // up.ACTION_PICK_UP", replacing any earlier one.
        notification.addAction(R.drawable.ic_con_reward_blue, "Pick up", getPendingPickUpIntent("pickUp", "Pick up"));
        notification.contentText = CompatBuilderHolder.limitCharSequenceLength(Html.fromHtml(contentText, Html.FROM_HTML_MODE_LEGACY));
        BigTextStyle bigTextStyle = new BigTextStyle();
        bigTextStyle.bigContentTitle = CompatBuilderHolder.limitCharSequenceLength(prefix);
        bigTextStyle.bigText = CompatBuilderHolder.limitCharSequenceLength(Html.fromHtml(contentText, Html.FROM_HTML_MODE_LEGACY));
        notification.setStyle(bigTextStyle);
        notification.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        // The tap target and back stack match the other showNotification: CampaignsGridActivity
        // above its declared parents.
        Intent intent = new Intent(this, CampaignsGridActivity.class);
        TaskStackBuilder stackBuilder = new TaskStackBuilder(this);
        stackBuilder.addParentStack(new ComponentName(stackBuilder.context, CampaignsGridActivity.class));
        stackBuilder.intents.add(intent);

        notification.contentIntent = stackBuilder.getPendingIntent();

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(id /* ID of notification */, notification.build());
    }
}
