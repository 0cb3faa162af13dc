/*
 * Animates a view using the theme's motion settings: at construction it reads an easing
 * interpolator and three durations once and stores them in final fields for subclasses. The
 * behavior field is left unset and can be assigned later.
 */
package talnolor;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;

import com.google.android.material.R;

public abstract class BaseAnimationBehavior<V extends View> {

    public final V view;
    public BackEvent behavior;
    public final TimeInterpolator interpolator;
    public final int durationMedium;
    public final int durationShort3;
    public final int durationShort2;

    public BaseAnimationBehavior(V view) {
        this.view = view;
        Context context = view.getContext();
        // The cubic curve and the values 300, 150 and 100 are passed to MotionResolver as the
        // default values for each theme attribute.
        interpolator =
                MotionResolver.resolveInterpolator(
                        context,
                        R.attr.motionEasingStandardDecelerateInterpolator,
                        InterpolatorFactory.cubic(0.0f, 0.0f, 0.0f, 1.0f));
        durationMedium = MotionResolver.resolveDuration(context, R.attr.motionDurationMedium2, 300);
        durationShort3 = MotionResolver.resolveDuration(context, R.attr.motionDurationShort3, 150);
        durationShort2 = MotionResolver.resolveDuration(context, R.attr.motionDurationShort2, 100);
    }
}
