/*
 * Exposes the boolean flag measurement.service.deferred_first_open as an availability check. The
 * flag is created once in the static initializer with true passed as its value, and isAvailable
 * reads it again on every call.
 */
package talnolor;

import android.net.Uri;

public final class DeferredFirstOpenFlag implements Availability {
    public static final Flag flag;

    static {
        Uri uri = FlagUris.contentUriFor("com.google.android.gms.measurement");
        flag = new FlagFactory(uri, "", "", true, true).createFlag("measurement.service.deferred_first_open", true);
    }

    @Override
    public final boolean isAvailable() {
        return ((Boolean) flag.get()).booleanValue();
    }
}
