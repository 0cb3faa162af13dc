/*
 * Wraps the default selection palette in one final field set by the constructor.
 */
package talnolor;

/**
 * Selection colours.
 */
public final class SelectionColors {
    public final SelectionDefaultColors defaultColors;

    public SelectionColors(SelectionDefaultColors defaultColors) {
        this.defaultColors = defaultColors;
    }
}
