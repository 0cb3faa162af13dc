/*
 * Holds the property key for a magnifier's position in the root, and reports magnifier support on
 * Android API 28 and later.
 */
package talnolor;

import android.os.Build;

public final class MagnifierCompat {
    public static final PropertyKey<Function0<Offset>> magnifierPositionKey = new PropertyKey<>("MagnifierPositionInRoot");

    public static boolean isMagnifierSupported() {
        return Build.VERSION.SDK_INT >= 28;
    }
}
