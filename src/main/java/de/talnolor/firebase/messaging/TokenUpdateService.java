/*
 * When a() runs, it reads the current Firebase instance ID token and hands it to the push
 * registration handler. A partial wake lock is held around the registration so the CPU stays awake
 * while it runs.
 */
package de.talnolor.firebase.messaging;

import android.os.PowerManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import de.talnolor.notification.registration.PushRegistrationHandler;

public class TokenUpdateService extends FirebaseInstanceIdService {

    private PowerManager.WakeLock wakeLock;

    @Override
    public void a() {
        acquireWakeLock();

        registerPushToken();

        releaseWakeLock();
    }

    private void acquireWakeLock() {
        // The wake lock is created once, tagged with this class's name, and reused on later calls.
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) getApplicationContext().getSystemService(POWER_SERVICE);

            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TokenUpdateService.class.getName());
        }
        wakeLock.acquire();
    }

    private void registerPushToken() {
        String token = FirebaseInstanceId.getInstance().getToken();

        PushRegistrationHandler.getInstance().setRegistrationId(getBaseContext(), token);
    }

    private void releaseWakeLock() {
        wakeLock.release();
    }
}
