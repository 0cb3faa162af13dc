/*
 * Exposes the boolean flag measurement.increase_param_lengths. It is built once statically with
 * true passed as its value, and isEnabled reads it again on every call.
 */
package talnolor;

import android.net.Uri;

public final class IncreaseParamLengthsFlag implements ParamLengthFeature {
    public static final Flag flag;

    static {
        Uri uri = FlagUris.contentUriFor("com.google.android.gms.measurement");
        flag = new FlagFactory(uri, "", "", true, true).createFlag("measurement.increase_param_lengths", true);
    }

    @Override
    public final boolean isEnabled() {
        return ((Boolean) flag.get()).booleanValue();
    }
}
