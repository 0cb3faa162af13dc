/*
 * Singleton that returns the fontWeightAdjustment value from the context's current resource
 * configuration, read fresh on each call.
 */
package talnolor;

import android.content.Context;

public final class FontWeightProvider {
    public static final FontWeightProvider INSTANCE = new FontWeightProvider();

    // Needs API level 31
    public final int getFontWeightAdjustment(Context context) {
        return context.getResources().getConfiguration().fontWeightAdjustment;
    }
}
