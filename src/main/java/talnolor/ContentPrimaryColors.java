package talnolor;

/**
 * One colour of the design system. Colours are packed Compose colour values.
 */
public final class ContentPrimaryColors {
    public final long color;

    public ContentPrimaryColors(long color) {
        this.color = color;
    }
}
