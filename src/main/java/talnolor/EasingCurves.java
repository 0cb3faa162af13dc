/*
 * Creates shared easing instances once, when the class initialises: two CubicEasing curves that
 * differ only in their first argument, and a DefaultEasing spring.
 */
package talnolor;

public final class EasingCurves {

    public static final CubicEasing emphasizedEasing;

    public static final DefaultEasing defaultSpring;

    public static final CubicEasing standardEasing;

    static {
        emphasizedEasing = new CubicEasing(0.4f, 0.0f, 0.2f);
        standardEasing = new CubicEasing(0.0f, 0.0f, 0.2f);
        new CubicEasing(0.4f, 0.0f, 1.0f);
        defaultSpring = new DefaultEasing();
    }
}
