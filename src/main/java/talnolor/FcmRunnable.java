/*
 * Runnable whose behaviour depends on kind. Kind 0 starts Firebase Messaging syncing when
 * auto-init is enabled. Any other kind writes the items of a PreferencesQueue to SharedPreferences
 * as one string under the queue's name.
 */
package talnolor;

import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;

public final class FcmRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public FcmRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                FirebaseMessaging messaging = (FirebaseMessaging) this.target;
                if (messaging.autoInit.isEnabled()) {
                    messaging.startSyncIfNecessary();
                }
                return;
            default:
                PreferencesQueue queue = (PreferencesQueue) this.target;
                // Locks on the item collection so that code holding the same lock cannot change it
                // while it is being written out.
                synchronized (queue.items) {
                    SharedPreferences.Editor edit = queue.preferences.edit();
                    String key = queue.queueName;
                    StringBuilder sb = new StringBuilder();
                    // Every item is followed by the separator, including the last one. Example:
                    // items a and b with separator ',' are stored as a,b, with a trailing comma.
                    for (String append : queue.items) {
                        sb.append(append);
                        sb.append(queue.itemSeparator);
                    }
                    // commit writes synchronously, so the thread running this blocks until the
                    // write finishes.
                    edit.putString(key, sb.toString()).commit();
                    return;
                }
        }
    }
}
