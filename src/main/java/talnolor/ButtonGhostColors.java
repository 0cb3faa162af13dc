package talnolor;

/**
 * One colour of the design system. Colours are packed Compose colour values.
 */
public final class ButtonGhostColors {
    public final long color;

    public ButtonGhostColors(long color) {
        this.color = color;
    }
}
