/*
 * Immutable set of ten colors held as longs, with a lookup that picks one of four of them by
 * selection and enabled state. equals compares all ten fields and hashCode folds all ten, so a new
 * field must be added to both.
 */
package talnolor;

/**
 * Container for storing element colors of themes.
 */
public final class ThemeColors {
    public final long colorBase;
    public final long colorSelectedEnabled;
    public final long colorPressed;
    public final long colorSelectedDisabled;
    public final long colorHover;
    public final long colorFocus;
    public final long colorUnselectedEnabled;
    public final long colorBorder;
    public final long colorUnselectedDisabled;
    public final long colorShadow;

    public ThemeColors(long colorBase, long colorSelectedEnabled, long colorPressed, long colorSelectedDisabled, long colorHover, long colorFocus, long colorUnselectedEnabled, long colorBorder, long colorUnselectedDisabled, long colorShadow) {
        this.colorBase = colorBase;
        this.colorSelectedEnabled = colorSelectedEnabled;
        this.colorPressed = colorPressed;
        this.colorSelectedDisabled = colorSelectedDisabled;
        this.colorHover = colorHover;
        this.colorFocus = colorFocus;
        this.colorUnselectedEnabled = colorUnselectedEnabled;
        this.colorBorder = colorBorder;
        this.colorUnselectedDisabled = colorUnselectedDisabled;
        this.colorShadow = colorShadow;
    }

    /**
     * Select a color depending on the state.
     */
    public final long getStateColor(boolean z, boolean z2) {
        // z picks selected or unselected, z2 enabled or disabled; e.g. getStateColor(false, true)
        // returns colorUnselectedEnabled. Base, pressed, hover, focus, border and shadow colors
        // are never returned here.
        if (z) {
            return z2 ? this.colorSelectedEnabled : this.colorSelectedDisabled;
        }
        return z2 ? this.colorUnselectedEnabled : this.colorUnselectedDisabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof ThemeColors)) {
            return false;
        }
        ThemeColors themeColors = (ThemeColors) obj;
        // Fields are compared through ColorValues.isEqual rather than ==, in declaration order,
        // stopping at the first mismatch.
        return ColorValues.isEqual(this.colorBase, themeColors.colorBase) && ColorValues.isEqual(this.colorSelectedEnabled, themeColors.colorSelectedEnabled) && ColorValues.isEqual(this.colorPressed, themeColors.colorPressed) && ColorValues.isEqual(this.colorSelectedDisabled, themeColors.colorSelectedDisabled) && ColorValues.isEqual(this.colorHover, themeColors.colorHover) && ColorValues.isEqual(this.colorFocus, themeColors.colorFocus) && ColorValues.isEqual(this.colorUnselectedEnabled, themeColors.colorUnselectedEnabled) && ColorValues.isEqual(this.colorBorder, themeColors.colorBorder) && ColorValues.isEqual(this.colorUnselectedDisabled, themeColors.colorUnselectedDisabled) && ColorValues.isEqual(this.colorShadow, themeColors.colorShadow);
    }

    @Override
    public final int hashCode() {
        int stability = ColorValues.stability;
        // Mixing starts from colorBase's hash times 31 and folds in the eight middle fields
        // through HashMixer.mix with factor 31.
        int hash = HashMixer.mix(HashMixer.mix(HashMixer.mix(HashMixer.mix(HashMixer.mix(HashMixer.mix(HashMixer.mix(HashMixer.mix(Long.hashCode(this.colorBase) * 31, 31, this.colorSelectedEnabled), 31, this.colorPressed), 31, this.colorSelectedDisabled), 31,
                this.colorHover), 31, this.colorFocus), 31, this.colorUnselectedEnabled), 31, this.colorBorder), 31, this.colorUnselectedDisabled);
        // colorShadow's hash is added last without another mixing step.
        return Long.hashCode(this.colorShadow) + hash;
    }
}
