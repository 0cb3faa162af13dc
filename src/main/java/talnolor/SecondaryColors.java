/*
 * Final fields hold the secondary palette: background, default and muted content, and border
 * colours, each a packed Compose colour in a long set once.
 */
package talnolor;

/**
 * Secondary colours. Colours are packed Compose colour values.
 */
public final class SecondaryColors {
    public final long background;
    public final long contentDefault;
    public final long contentMuted;
    public final long border;

    public SecondaryColors(long background, long contentDefault, long contentMuted, long border) {
        this.background = background;
        this.contentDefault = contentDefault;
        this.contentMuted = contentMuted;
        this.border = border;
    }
}
