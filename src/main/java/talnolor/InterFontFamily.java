/*
 * Builds one FontFamily at class initialization from the same variable font resource in regular,
 * medium and bold styles, each with variation settings for its weight; getFontFamily returns that
 * shared instance.
 */
package talnolor;

import de.talnolor.android.nxtcomponents.R;

public final class InterFontFamily {
    public static final FontFamily getFontFamily() {
        return fontFamily;
    }

    public static final FontFamily fontFamily;

    static {
        Font[] elements = {FontFactory.create(R.font.intervariable, FontStyle.REGULAR, FontVariationSettings.forWeight(FontStyle.REGULAR, 0)), FontFactory.create(R.font.intervariable, FontStyle.MEDIUM, FontVariationSettings.forWeight(FontStyle.MEDIUM, 0)), FontFactory.create(R.font.intervariable, FontStyle.BOLD, FontVariationSettings.forWeight(FontStyle.BOLD, 0))};
        fontFamily = new FontFamily(ArraysKt.asList(elements));
    }
}
