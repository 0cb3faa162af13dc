/*
 * Font-scale converter that maps sp and dp by a single constant factor. With fontScale 1.5, 10 sp
 * becomes 15 dp and 15 dp becomes 10 sp.
 */
package talnolor;

import androidx.compose.ui.unit.fontscaling.FontScaleConverter;

public final class LinearFontScaleConverter implements FontScaleConverter {

    public final float fontScale;

    public LinearFontScaleConverter(float f) {
        fontScale = f;
    }

    @Override
    public final float convertDpToSp(float f) {
        // Float division: a fontScale of 0 gives Infinity, or NaN for an input of 0, rather than
        // an exception.
        return f / fontScale;
    }

    @Override
    public final float convertSpToDp(float f) {
        return fontScale * f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof LinearFontScaleConverter))
            return false;
        LinearFontScaleConverter linearfontscaleconverter = (LinearFontScaleConverter)obj;
        // Float.compare counts NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Float.hashCode below.
        return Float.compare(fontScale, linearfontscaleconverter.fontScale) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(fontScale);
    }

    @Override
    public final String toString() {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append("LinearFontScaleConverter(fontScale=");
        stringbuilder.append(fontScale);
        stringbuilder.append(')');
        return stringbuilder.toString();
    }
}
