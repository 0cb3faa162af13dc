/*
 * Static helpers that turn a ripple ColorStateList into the colors actually drawn.
 * isInteractiveState tests a state set. createRippleColorStateList builds a three-entry list from
 * the input's colors with doubled alpha. ensureNonTransparentDefault replaces null with
 * transparent and warns about a transparent default on older API levels.
 */
package talnolor;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.StateSet;

/**
 * Handle different ripple states.
 */
public final class RippleColors {

    public static final int[] PRESSED_STATE = new int[]{
        android.R.attr.state_pressed
    };

    public static final int[] FOCUSED_STATE = new int[]{
        android.R.attr.state_focused
    };

    public static final int[] SELECTED_PRESSED_STATE = new int[]{
        android.R.attr.state_selected,
        android.R.attr.state_pressed
    };

    public static final int[] SELECTED_STATE = new int[]{
        android.R.attr.state_selected
    };

    public static final int[] ENABLED_PRESSED_STATE = new int[]{
        android.R.attr.state_enabled,
        android.R.attr.state_pressed
    };

    public static final String TAG = RippleColors.class.getSimpleName();

    /**
     * Returns true only when the set has state_enabled plus at least one of focused, pressed or
     * hovered, in any order. Example: {enabled, hovered} is true, while {pressed} alone is false.
     */
    public static boolean isInteractiveState(final int[] stateSet) {
        boolean containsEnabled = false;
        boolean containsPressed = false;
        for (int state : stateSet) {
            if (state == android.R.attr.state_enabled) {
                containsEnabled = true;
            } else if (state == android.R.attr.state_focused
                || state == android.R.attr.state_pressed
                || state == android.R.attr.state_hovered) {
                containsPressed = true;
            }
        }
        return containsEnabled && containsPressed;
    }

    /**
     * Creates a color state list for the selected, focused and default states from {@code rippleColor}.
     */
    public static ColorStateList createRippleColorStateList(ColorStateList rippleColor) {
        // ColorStateList uses the first entry whose states match, and StateSet.NOTHING matches any
        // state, so the default entry must stay last.
        int[][] states = new int[3][];
        int[] colors = new int[3];
        int i = 0;

        states[i] = SELECTED_STATE;
        // The selected entry takes the color the input has for selected and pressed together, and
        // the catch-all entry below takes its pressed color.
        colors[i++] = getRippleColorForState(rippleColor, SELECTED_PRESSED_STATE);

        states[i] = FOCUSED_STATE;
        colors[i++] = getRippleColorForState(rippleColor, FOCUSED_STATE);

        states[i] = StateSet.NOTHING;
        colors[i++] = getRippleColorForState(rippleColor, PRESSED_STATE);

        return new ColorStateList(states, colors);
    }

    /**
     * Gets the color of the {@code rippleColor} at a particular state, then doubles its alpha, capped at fully opaque.
     */
    public static int getRippleColorForState(ColorStateList rippleColor, int[] state) {
        // A null list gives transparent, which stays transparent after doubling.
        int stateColor = rippleColor != null ? rippleColor.getColorForState(state, rippleColor.getDefaultColor()) : Color.TRANSPARENT;
        // Example: alpha 64 becomes 128, while alpha 200 would become 400 and is capped at 255.
        return ColorUtils2.setAlpha(stateColor, Math.min(Color.alpha(stateColor) * 2, 255));
    }

    /**
     * Returns {@code color}, or transparent if it is null. Logs a warning on API 27 and below if the default color is transparent.
     */
    public static ColorStateList ensureNonTransparentDefault(ColorStateList color) {
        if (color != null) {
            // The warning fires only on API 27 or lower, when the default is fully transparent but
            // the enabled-pressed color is not. The list is returned unchanged either way.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1 && Color.alpha(color.getDefaultColor()) == 0 && Color.alpha(color.getColorForState(ENABLED_PRESSED_STATE, Color.TRANSPARENT)) != 0) {
                Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
            }
        } else {
            color = ColorStateList.valueOf(Color.TRANSPARENT);
        }
        return color;
    }
}
