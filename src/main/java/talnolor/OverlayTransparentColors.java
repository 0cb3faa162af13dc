package talnolor;

/**
 * One colour of the design system. Colours are packed Compose colour values.
 */
public final class OverlayTransparentColors {
    public final long color;

    public OverlayTransparentColors(long color) {
        this.color = color;
    }
}
