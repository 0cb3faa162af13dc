package talnolor;

/**
 * The palette colours, in the order of the design system's palette table. Colours are packed Compose colour values.
 */
public final class PaletteColors {
    public final long[] colors;

    public PaletteColors(long... colors) {
        this.colors = colors;
    }
}
