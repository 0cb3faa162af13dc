package talnolor;

/**
 * One colour of the design system. Colours are packed Compose colour values.
 */
public final class ButtonTertiaryColors {
    public final long color;

    public ButtonTertiaryColors(long color) {
        this.color = color;
    }
}
