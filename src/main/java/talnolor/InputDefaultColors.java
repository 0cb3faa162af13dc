package talnolor;

/**
 * One colour of the design system. Colours are packed Compose colour values.
 */
public final class InputDefaultColors {
    public final long color;

    public InputDefaultColors(long color) {
        this.color = color;
    }
}
