package talnolor;

/**
 * One colour of the design system. Colours are packed Compose colour values.
 */
public final class BorderDefaultColors {
    public final long color;

    public BorderDefaultColors(long color) {
        this.color = color;
    }
}
