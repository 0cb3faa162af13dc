package talnolor;

/**
 * Colours of a form field in its error state. Colours are packed Compose colour values.
 */
public final class ErrorColorSet {
    public final long background;
    public final long contentDefault;
    public final long contentMuted;
    public final long border;

    public ErrorColorSet(long background, long contentDefault, long contentMuted, long border) {
        this.background = background;
        this.contentDefault = contentDefault;
        this.contentMuted = contentMuted;
        this.border = border;
    }
}
