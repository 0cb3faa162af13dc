package talnolor;

/**
 * One colour of the design system. Colours are packed Compose colour values.
 */
public final class OverlayAccentColors {
    public final long color;

    public OverlayAccentColors(long color) {
        this.color = color;
    }
}
