/*
 * Holds one StrokeDefaultColors value, set once in the constructor.
 */
package talnolor;

/**
 * Stroke colours.
 */
public final class StrokeColors {
    public final StrokeDefaultColors defaultColors;

    public StrokeColors(StrokeDefaultColors defaultColors) {
        this.defaultColors = defaultColors;
    }
}
