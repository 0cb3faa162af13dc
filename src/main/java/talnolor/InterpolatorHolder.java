/*
 * Holds one AccelerateDecelerateInterpolator, created per instance, for ease-in-out timing.
 */
package talnolor;

import android.annotation.TargetApi;
import android.view.animation.AccelerateDecelerateInterpolator;

@TargetApi(11)
public final class InterpolatorHolder {
    public final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
}
