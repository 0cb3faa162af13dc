package talnolor;

/**
 * One colour of the design system. Colours are packed Compose colour values.
 */
public final class OverlayPressedColors {
    public final long color;

    public OverlayPressedColors(long color) {
        this.color = color;
    }
}
