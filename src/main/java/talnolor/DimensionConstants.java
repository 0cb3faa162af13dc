/*
 * Copies the small and large spacing values into static fields when the class loads.
 */
package talnolor;

public final class DimensionConstants {
    public static final float paddingSmall = SmallSpacing.value;
    public static final float paddingLarge = LargeSpacing.value;

    static {
        float f = HorizontalSpacing.value;
        new Padding(f, 0, f, 0);
    }
}
