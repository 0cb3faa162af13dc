/*
 * Animates a circular indeterminate progress indicator. A linear, endlessly repeating 5400 ms
 * animator writes animationFraction through a Property, and its setter computes the arc start, arc
 * end and color of the first entry in b, then redraws drawable a. A second 333 ms animator raises
 * completeEndFraction from 0 to 1. The setter blends this value in, pulling the arc start toward
 * its end. f builds both animators lazily, resets the state and starts the sweep. a cancels the
 * sweep. e starts the collapse when drawable a is visible and cancels the sweep otherwise.
 */
package talnolor;

import android.animation.ObjectAnimator;
import android.util.Property;

import com.google.android.material.progressindicator.BaseProgressIndicator$c;

import java.util.ArrayList;

public final class CircularIndeterminateAnimatorDelegate extends bk6<ObjectAnimator> {
    public static final Property<CircularIndeterminateAnimatorDelegate, Float> COMPLETE_END_FRACTION_PROPERTY;
    public static final Property<CircularIndeterminateAnimatorDelegate, Float> ANIMATION_FRACTION_PROPERTY;
    public static final int[] ROTATION_START_DELAYS;

    public static final int[] ROTATION_END_DELAYS;

    public static final int[] ROTATION_COMPLETE_DELAYS;

    public float animationFraction;
    public float completeEndFraction;
    public ObjectAnimator animator;
    public ObjectAnimator completeEndAnimator;
    public BaseProgressIndicator$c delegate = null;
    public final gq3 interpolator;
    public int rotationOffset = 0;
    public final nr0 spec;

    static {
        // Four cycles, each starting 1350 ms after the previous one, fill the 5400 ms period. Each
        // cycle grows the arc end from these start times.
        ROTATION_START_DELAYS = new int[]{0, 1350, 2700, 4050};
        // Each value is the start delay plus 667, so the arc start begins catching up right after
        // the arc end's 667 ms growth window.
        ROTATION_END_DELAYS = new int[]{667, 2017, 3367, 4717};
        // Color blends begin 1000 ms into each cycle and last 333 ms.
        ROTATION_COMPLETE_DELAYS = new int[]{1000, 2350, 3700, 5050};
        ANIMATION_FRACTION_PROPERTY = new Property<CircularIndeterminateAnimatorDelegate, Float>(Float.class, "animationFraction"){

            @Override
            public Float get(CircularIndeterminateAnimatorDelegate circularIndeterminateAnimatorDelegate) {
                return Float.valueOf(circularIndeterminateAnimatorDelegate.animationFraction);
            }

            @Override
            public void set(CircularIndeterminateAnimatorDelegate circularIndeterminateAnimatorDelegate, Float value) {
                // Converts the fraction to milliseconds into the period. For example, a fraction
                // of 0.5 gives 2700 ms, which is the start of the third cycle.
                int playtime = (int) ((circularIndeterminateAnimatorDelegate.animationFraction = value) * 5400.0f);
                ArrayList arrayList = circularIndeterminateAnimatorDelegate.b;
                j33.a indicator = (j33.a) arrayList.get(0);
                // The base rotation covers 1520 degrees per period. The arc start trails the end
                // by 20 degrees before any growth is added.
                float rotation = circularIndeterminateAnimatorDelegate.animationFraction * 1520.0f;
                indicator.a = -20.0f + rotation;
                indicator.b = rotation;
                gq3 interpolator = circularIndeterminateAnimatorDelegate.interpolator;
                // grow the arc end and the arc start during each of the four cycles
                for (int n10 = 0; n10 < 4; ++n10) {
                    float expandFraction = bk6.b(playtime, ROTATION_START_DELAYS[n10], 667);
                    // Each cycle adds up to the interpolated window fraction times 250 degrees,
                    // first to the end and, after its delay, to the start.
                    indicator.b = interpolator.getInterpolation(expandFraction) * 250.0f + indicator.b;
                    float collapseFraction = bk6.b(playtime, ROTATION_END_DELAYS[n10], 667);
                    indicator.a = interpolator.getInterpolation(collapseFraction) * 250.0f + indicator.a;
                }
                float start = indicator.a;
                float end = indicator.b;
                // Degrees become fractions of a turn. completeEndFraction moves the start linearly
                // toward the end. For example, start 100, end 300 and fraction 0.5 give
                // (200*0.5+100)/360, which is about 0.556.
                indicator.a = ((end - start) * circularIndeterminateAnimatorDelegate.completeEndFraction + start) / 360.0f;
                indicator.b = end / 360.0f;
                // blend towards the next indicator color while a color change is running
                for (int n10 = 0; n10 < 4; ++n10) {
                    float colorFraction = bk6.b(playtime, ROTATION_COMPLETE_DELAYS[n10], 333);
                    // Only a fraction inside [0,1] means this cycle's color window is active. NaN
                    // fails both tests.
                    if (!(colorFraction >= 0.0f) || !(colorFraction <= 1.0f)) continue;
                    int offset = n10 + circularIndeterminateAnimatorDelegate.rotationOffset;
                    int[] colors = circularIndeterminateAnimatorDelegate.spec.c;
                    // rotationOffset shifts the starting color, and the modulo wraps around the
                    // palette. For example, with 3 colors, cycle 3 and offset 0 blend colors[0]
                    // into colors[1].
                    int colorIndex = offset % colors.length;
                    int nextColorIndex = (colorIndex + 1) % colors.length;
                    int startColor = colors[colorIndex];
                    int endColor = colors[nextColorIndex];
                    float interpolation = interpolator.getInterpolation(colorFraction);
                    ((j33.a) arrayList.get(0)).c = as.a(interpolation, startColor, endColor);
                    // At most one color blend is applied per update.
                    break;
                }
                circularIndeterminateAnimatorDelegate.a.invalidateSelf();
            }
        };
        COMPLETE_END_FRACTION_PROPERTY = new Property<CircularIndeterminateAnimatorDelegate, Float>(Float.class, "completeEndFraction"){

            @Override
            public Float get(CircularIndeterminateAnimatorDelegate circularIndeterminateAnimatorDelegate) {
                return Float.valueOf(circularIndeterminateAnimatorDelegate.completeEndFraction);
            }

            @Override
            public void set(CircularIndeterminateAnimatorDelegate circularIndeterminateAnimatorDelegate, Float value) {
                // This setter only stores the value. The sweep setter reads it on its next update.
                circularIndeterminateAnimatorDelegate.completeEndFraction = value.floatValue();
            }
        };
    }

    public CircularIndeterminateAnimatorDelegate(nr0 spec) {
        super(1);
        this.spec = spec;
        this.interpolator = new gq3();
    }

    @Override
    public final void a() {
        ObjectAnimator objectAnimator = this.animator;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
    }

    /**
     * Puts back the first spec color and removes any collapse, matching the reset done in f.
     */
    @Override
    public final void c() {
        this.rotationOffset = 0;
        ((j33.a) this.b.get(0)).c = this.spec.c[0];
        this.completeEndFraction = 0.0f;
    }

    @Override
    public final void d(BaseProgressIndicator$c callback) {
        this.delegate = callback;
    }

    @Override
    public final void e() {
        ObjectAnimator objectAnimator = this.completeEndAnimator;
        // The collapse starts only if it exists and is not already running. If drawable a is
        // hidden, the sweep is cancelled instead.
        if (objectAnimator != null && !objectAnimator.isRunning()) {
            if (this.a.isVisible()) {
                this.completeEndAnimator.start();
            } else {
                this.a();
            }
        }
    }

    @Override
    public final void f() {
        if (this.animator == null) {
            // A null interpolator makes ValueAnimator use linear timing, so the fraction tracks
            // elapsed time directly. A repeat count of -1 repeats forever.
            this.animator = ObjectAnimator.ofFloat(this, ANIMATION_FRACTION_PROPERTY, new float[]{0.0f, 1.0f});
            this.animator.setDuration(5400L);
            this.animator.setInterpolator(null);
            this.animator.setRepeatCount(-1);
            this.animator.addListener(new hr0(this));
        }
        if (this.completeEndAnimator == null) {
            this.completeEndAnimator = ObjectAnimator.ofFloat(this, COMPLETE_END_FRACTION_PROPERTY, new float[]{0.0f, 1.0f});
            this.completeEndAnimator.setDuration(333L);
            this.completeEndAnimator.setInterpolator(this.interpolator);
            this.completeEndAnimator.addListener(new ir0(this));
        }
        // The state is reset on every start, even when both animators already exist.
        this.rotationOffset = 0;
        ((j33.a) this.b.get(0)).c = this.spec.c[0];
        this.completeEndFraction = 0.0f;
        this.animator.start();
    }

    @Override
    public final void g() {
        this.delegate = null;
    }
}
