package talnolor;

/**
 * The brand colours, in the order of the design system's brand table. Colours are packed Compose colour values.
 */
public final class BrandColors {
    public final long[] colors;

    public BrandColors(long... colors) {
        this.colors = colors;
    }
}
