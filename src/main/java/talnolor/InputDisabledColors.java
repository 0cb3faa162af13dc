package talnolor;

/**
 * One colour of the design system. Colours are packed Compose colour values.
 */
public final class InputDisabledColors {
    public final long color;

    public InputDisabledColors(long color) {
        this.color = color;
    }
}
