package talnolor;

/**
 * One colour of the design system. Colours are packed Compose colour values.
 */
public final class ContentSecondaryColors {
    public final long color;

    public ContentSecondaryColors(long color) {
        this.color = color;
    }
}
