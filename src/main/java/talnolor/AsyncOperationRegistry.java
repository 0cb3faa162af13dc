/*
 * Tracks pending asynchronous operations by key in a map shared with its sessions, and holds a map
 * listener. Subclasses supply onReady, which is posted to the main thread at construction, and
 * onOperationDone, which a Session calls when it releases one of its keys.
 */
package talnolor;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.LinkedHashSet;

public abstract class AsyncOperationRegistry<O, C extends AsyncOperationRegistry.Session> {
    public final HashMap pendingOps;
    public final GoogleMapWrapper listener;

    public AsyncOperationRegistry(GoogleMapWrapper gmsMapView) {
        new HashMap<>();
        this.pendingOps = new HashMap<>();
        this.listener = gmsMapView;
        // Posting the call runs onReady in a later main-thread message, after construction has
        // returned, not inside the constructor itself.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                AsyncOperationRegistry.this.onReady();
            }
        });
    }

    public abstract void onOperationDone(O key);

    public abstract void onReady();

    public class Session {
        public final LinkedHashSet keys = new LinkedHashSet<>();

        /**
         * Only a key this session still holds is dropped from the pending map and reported done. A
         * repeated or foreign key returns false with no callback.
         */
        public final boolean release(O key) {
            if (this.keys.remove(key)) {
                AsyncOperationRegistry<O, C> registry = AsyncOperationRegistry.this;
                registry.pendingOps.remove(key);
                registry.onOperationDone(key);
                return true;
            }
            return false;
        }
    }
}
