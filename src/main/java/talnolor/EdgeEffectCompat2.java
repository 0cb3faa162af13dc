/*
 * Wraps EdgeEffect calls so callers can use the pull-distance API where the platform has it. Below
 * Android S, getDistance reports 0, and onPull uses the plain onPull and reports the whole delta
 * as consumed. From S on, the Api31Impl calls are used, each catching any Throwable and falling
 * back.
 */
package talnolor;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

public final class EdgeEffectCompat2 {
    public static final class Api31Impl {
        public static EdgeEffect create(Context context, AttributeSet attributeSet) {
            // If the attribute-set constructor throws, the effect is built from the context alone
            // and the attributes are dropped.
            try {
                return new EdgeEffect(context, attributeSet);
            }
            catch (Throwable unused_ex) {
                return new EdgeEffect(context);
            }
        }

        public static float getDistance(EdgeEffect edgeEffect) {
            try {
                return edgeEffect.getDistance();
            }
            catch (Throwable unused_ex) {
                return 0.0f;
            }
        }

        public static float onPullDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
            try {
                return edgeEffect.onPullDistance(deltaDistance, displacement);
            }
            catch (Throwable unused_ex) {
            }
            // After a failed onPullDistance the pull is applied with plain onPull, but 0 is
            // reported as consumed, unlike the pre-S path.
            edgeEffect.onPull(deltaDistance, displacement);
            return 0.0f;
        }
    }

    public static final class BaseImpl {
        public static void onPull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
            edgeEffect.onPull(deltaDistance, displacement);
        }
    }

    public static float getDistance(EdgeEffect edgeEffect) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S ? 0.0f : Api31Impl.getDistance(edgeEffect);
    }

    public static float onPull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            BaseImpl.onPull(edgeEffect, deltaDistance, displacement);
            // Example: a delta of 0.2 below S applies the pull and returns 0.2.
            return deltaDistance;
        }
        return Api31Impl.onPullDistance(edgeEffect, deltaDistance, displacement);
    }
}
