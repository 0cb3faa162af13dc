package talnolor;

/**
 * Neutral colours. Colours are packed Compose colour values.
 */
public final class NeutralColors {
    public final long background;
    public final long content;
    public final long border;

    public NeutralColors(long background, long content, long border) {
        this.background = background;
        this.content = content;
        this.border = border;
    }
}
