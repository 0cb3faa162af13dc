/*
 * Holds font family and style constants. The static block runs after the field initializers, so
 * both family fields refer to the same default FontFamily.
 */
package talnolor;

public final class SortConstants {
    public static final FontFamily defaultFontFamilyCopy;
    public static final FontFamily defaultFontFamily = FontFamilyRef.DEFAULT;
    public static final FontStyle fontStyleY = FontStyle.y;
    public static final FontStyle fontStyleX = FontStyle.x;

    static {
        FontFamily fontFamily = defaultFontFamily;
        defaultFontFamilyCopy = fontFamily;
    }
}
