/*
 * Exposes the boolean flag measurement.fix_engagement_on_reset_analytics_data. It is built once
 * statically with true passed as its value, and isEnabled reads it again on every call.
 */
package talnolor;

import android.net.Uri;

public final class FixEngagementFlag implements AnalyticsResetFeature {
    public static final Flag flag;

    static {
        Uri uri = FlagUris.contentUriFor("com.google.android.gms.measurement");
        flag = new FlagFactory(uri, "", "", true, true).createFlag("measurement.fix_engagement_on_reset_analytics_data", true);
    }

    @Override
    public final boolean isEnabled() {
        return ((Boolean) flag.get()).booleanValue();
    }
}
