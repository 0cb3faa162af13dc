/*
 * Holds the default border colour, which callers read as defaultColors.color.
 */
package talnolor;

/**
 * Border colours.
 */
public final class BorderColors {
    public final BorderDefaultColors defaultColors;

    public BorderColors(BorderDefaultColors defaultColors) {
        this.defaultColors = defaultColors;
    }
}
