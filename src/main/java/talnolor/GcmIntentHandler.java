/*
 * Routes incoming message intents to a service. processIntent first unpacks a base64 payload. It
 * then starts the service on its executor when the app targets an SDK below 26 or the intent
 * carries the tested flag, and otherwise hands the intent to handleIntent. handleIntent sends
 * through one IntentServiceConnection that is created lazily and shared under lock, and it takes a
 * wake lock only for foreground intents whose permission is granted.
 */
package talnolor;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;

public final class GcmIntentHandler {
    public static final Object lock = new Object();
    public static IntentServiceConnection intentDispatcher;
    public final Context context;
    public final IntentExecutor executor;

    public GcmIntentHandler(Context context) {
        this.context = context;
        this.executor = new IntentExecutor();
    }

    public static ResultSource<Integer> handleIntent(Context context, Intent intent, boolean inForeground) {
        Log.isLoggable("FirebaseMessaging", 3);

        IntentServiceConnection dispatcher;
        synchronized (lock) {
            // The dispatcher is built once from the first caller's context and then reused by
            // every later caller.
            if (intentDispatcher == null) {
                intentDispatcher = new IntentServiceConnection(context);
            }

            dispatcher = intentDispatcher;
        }

        if (!inForeground) {
            return dispatcher.sendIntent(intent).continueWith(new IntentExecutor(), new ResultFallback());
        } else if (!WakeLockPermissions.getInstance().isGranted(context)) {
            dispatcher.sendIntent(intent);
            return ResultSources.forResult(-1);
        } else {
            synchronized (WakefulIntents.lock) {
                WakefulIntents.init(context);
                boolean wasWakeful = intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false);
                intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", true);
                // An intent already marked wakeful does not lock again, so only the first pass
                // takes the wake lock. The releaser frees it once sending completes.
                if (!wasWakeful) {
                    WakefulIntents.wakeLock.acquire(WakefulIntents.timeoutMillis);
                }

                dispatcher.sendIntent(intent).addOnCompleteListener(new WakefulIntentReleaser(intent));
            }

            return ResultSources.forResult(-1);
        }
    }

    public final ResultSource<Integer> processIntent(Intent i) {
        String rawData64 = i.getStringExtra("gcm.rawData64");
        if (rawData64 != null) {
            i.putExtra("rawData", Base64.decode(rawData64, 0));
            i.removeExtra("gcm.rawData64");
        }

        Context context = this.context;
        boolean targetsOreo = context.getApplicationInfo().targetSdkVersion >= 26;
        // Tests bit 268435456 of the intent flags. From here, handleIntent is reached only when
        // this bit is clear and the target SDK is 26 or higher.
        boolean inForeground = (i.getFlags() & 268435456) != 0;
        if (!targetsOreo || inForeground) {
            return ResultSources.call(executor, new IntentServiceStart(context, i))
                    .continueWithTask(executor, new IntentServiceFallback(context, i, inForeground));
        } else {
            return handleIntent(context, i, inForeground);
        }
    }
}
