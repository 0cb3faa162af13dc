package talnolor;

/**
 * Colours of a form field in its default state. Colours are packed Compose colour values.
 */
public final class ContextualColorSet {
    public final long background;
    public final long contentDefault;
    public final long contentMuted;
    public final long border;

    public ContextualColorSet(long background, long contentDefault, long contentMuted, long border) {
        this.background = background;
        this.contentDefault = contentDefault;
        this.contentMuted = contentMuted;
        this.border = border;
    }
}
