package talnolor;

/**
 * Colours of a primary button. Colours are packed Compose colour values.
 */
public final class ButtonPrimaryColors {
    public final long background;
    public final long contentDefault;
    public final long contentMuted;
    public final long border;

    public ButtonPrimaryColors(long background, long contentDefault, long contentMuted, long border) {
        this.background = background;
        this.contentDefault = contentDefault;
        this.contentMuted = contentMuted;
        this.border = border;
    }
}
