package talnolor;

/**
 * One colour of the design system. Colours are packed Compose colour values.
 */
public final class StrokeDefaultColors {
    public final long color;

    public StrokeDefaultColors(long color) {
        this.color = color;
    }
}
