package talnolor;

/**
 * One colour of the design system. Colours are packed Compose colour values.
 */
public final class OverlayScrimColors {
    public final long color;

    public OverlayScrimColors(long color) {
        this.color = color;
    }
}
