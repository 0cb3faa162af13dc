/*
 * Shared size constants for icons and padding; PADDING_SMALL uses 8 for all four arguments.
 */
package talnolor;

public final class Dimens {
    public static final float ICON_SIZE = 64;
    public static final float ICON_SMALL_SIZE = 36;
    public static final PaddingSpec PADDING_LARGE = new PaddingSpec(16, 8, 16, 8);
    public static final PaddingSpec PADDING_SMALL = new PaddingSpec(8, 8, 8, 8);
}
