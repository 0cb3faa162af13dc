/*
 * Service that refuses binding, since onBind always throws UnsupportedOperationException.
 */
package talnolor;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public final class TrackingService2 extends Service {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException();
    }

    public static final class BothType {
        /**
         * Always returns a fixed buffer size of 512.
         */
        public static int bufferSize() {
            return 512;
        }
    }
}
