/*
 * Applies a LineBreakConfig to a StaticLayout.Builder. setLineBreakConfig exists only from Android
 * API 33.
 */
package talnolor;

import android.graphics.text.LineBreakConfig;
import android.text.StaticLayout;

public final class LineBreakHelper {

    public static void applyLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig config) {
        builder.setLineBreakConfig(config);
    }
}
