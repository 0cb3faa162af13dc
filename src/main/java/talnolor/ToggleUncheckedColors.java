package talnolor;

/**
 * Colours of an unchecked toggle. Colours are packed Compose colour values.
 */
public final class ToggleUncheckedColors {
    public final long background;
    public final long contentDefault;
    public final long contentMuted;
    public final long border;

    public ToggleUncheckedColors(long background, long contentDefault, long contentMuted, long border) {
        this.background = background;
        this.contentDefault = contentDefault;
        this.contentMuted = contentMuted;
        this.border = border;
    }
}
