package talnolor;

/**
 * One colour of the design system. Colours are packed Compose colour values.
 */
public final class OverlayHoveredColors {
    public final long color;

    public OverlayHoveredColors(long color) {
        this.color = color;
    }
}
