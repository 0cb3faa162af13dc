/*
 * Converts between platform BlendModeColorFilter objects and an internal pair of a long color and
 * an int blend-mode code. createColorFilter runs the support check, turns the long color into ARGB
 * and the code into a platform mode, then builds the filter. toBlendModeData goes the other way:
 * it widens the filter's ARGB color and maps its BlendMode enum to the code through a switch.
 */
package talnolor;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;

public final class BlendModeMapper {

    /**
     * Shared stateless instance; the class has no fields, so one instance serves every caller.
     */
    public static final BlendModeMapper INSTANCE = new BlendModeMapper();

    public final BlendModeColorFilter createColorFilter(long color, int blendModeData) {
        // The support check runs first, before the color or the mode is converted.
        BlendModeSupport.check();
        return PlatformBlendFilters.create(ColorConverter.toArgb(color), BlendModes.toPlatformMode(blendModeData));
    }

    public final BlendModeData toBlendModeData(android.graphics.BlendModeColorFilter blendModecolorFilter) {
        // The filter reports its color as an int ARGB value, which fromArgb widens into the long
        // form that BlendModeData stores.
        long blendModecolor = ColorConverter.fromArgb(blendModecolorFilter.getColor());
        BlendMode blendModemode = blendModecolorFilter.getMode();
        // 3 is the default code. SRC_OVER keeps it because its case assigns nothing and only
        // breaks, and any mode with no case here also ends as 3.
        int blendModevalue = 3;
        // Codes do not follow the enum order. For example, HARD_LIGHT gives 20 while COLOR_DODGE
        // gives 18 and MULTIPLY gives 24, so deriving the code from the ordinal or reordering
        // assignments would change the results.
        switch (blendModemode) {
            case CLEAR:
                blendModevalue = 0;
                break;
            case SRC:
                blendModevalue = 1;
                break;
            case DST:
                blendModevalue = 2;
                break;
            case SRC_OVER:
                break;
            case DST_OVER:
                blendModevalue = 4;
                break;
            case SRC_IN:
                blendModevalue = 5;
                break;
            case DST_IN:
                blendModevalue = 6;
                break;
            case SRC_OUT:
                blendModevalue = 7;
                break;
            case DST_OUT:
                blendModevalue = 8;
                break;
            case SRC_ATOP:
                blendModevalue = 9;
                break;
            case DST_ATOP:
                blendModevalue = 10;
                break;
            case HARD_LIGHT:
                blendModevalue = 20;
                break;
            case COLOR_DODGE:
                blendModevalue = 18;
                break;
            case COLOR_BURN:
                blendModevalue = 19;
                break;
            case LIGHTEN:
                blendModevalue = 17;
                break;
            case DARKEN:
                blendModevalue = 16;
                break;
            case MODULATE:
                blendModevalue = 13;
                break;
            case MULTIPLY:
                blendModevalue = 24;
                break;
            case SCREEN:
                blendModevalue = 14;
                break;
            case OVERLAY:
                blendModevalue = 15;
                break;
            case XOR:
                blendModevalue = 11;
                break;
            case EXCLUSION:
                blendModevalue = 23;
                break;
            case DIFFERENCE:
                blendModevalue = 22;
                break;
            case SOFT_LIGHT:
                blendModevalue = 21;
                break;
            case HUE:
                blendModevalue = 25;
                break;
            case SATURATION:
                blendModevalue = 26;
                break;
            case COLOR:
                blendModevalue = 27;
                break;
            case LUMINOSITY:
                blendModevalue = 28;
                break;
            case PLUS:
                blendModevalue = 12;
                break;
        }
        // The filter passed in is kept alongside the decoded color and code.
        return new BlendModeData(blendModecolor, blendModevalue, blendModecolorFilter);
    }
}
