/*
 * Two size constants, the large one twice the small: 20 and 40.
 */
package talnolor;

public final class DimenConstants {
    public static final float SmallSize;
    public static final float LargeSize;

    static {
        float f = 20;
        SmallSize = f;
        LargeSize = 2 * f;
    }
}
