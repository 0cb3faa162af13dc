package de.rendavia.mticket.common;

import android.content.Context;
import android.graphics.Color;

/**
 * Colours of ticket templates ("#RRGGBB", "RRGGBB" or with alpha) and sizes in dp.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    public static int parse(String color) {
        return parseColor(color);
    }

    /**
     * The colour, or transparent when the text is no colour.
     */
    public static int parseColor(String color) {
        if (color == null || color.isEmpty()) {
            return Color.TRANSPARENT;
        }
        try {
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return Color.TRANSPARENT;
        }
    }

    public static float dpToPx(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int toPixels(int dp, Context context) {
        return Math.round(dpToPx(dp, context));
    }
}
