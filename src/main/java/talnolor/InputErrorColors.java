package talnolor;

/**
 * One colour of the design system. Colours are packed Compose colour values.
 */
public final class InputErrorColors {
    public final long color;

    public InputErrorColors(long color) {
        this.color = color;
    }
}
