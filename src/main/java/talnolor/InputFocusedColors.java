package talnolor;

/**
 * One colour of the design system. Colours are packed Compose colour values.
 */
public final class InputFocusedColors {
    public final long color;

    public InputFocusedColors(long color) {
        this.color = color;
    }
}
