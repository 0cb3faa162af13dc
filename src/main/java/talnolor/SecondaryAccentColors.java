/*
 * Final fields hold one secondary accent palette: the same four colours as SecondaryColors plus an
 * accent, each a packed long, and the GlobalColorsFrame they belong to.
 */
package talnolor;

/**
 * Secondary accent colours with their frame. Colours are packed Compose colour values.
 */
public final class SecondaryAccentColors {
    public final long background;
    public final long contentDefault;
    public final long contentMuted;
    public final long border;
    public final long accent;
    /**
     * The frame is held by reference and is shared with the caller.
     */
    public final GlobalColorsFrame frame;

    public SecondaryAccentColors(long background, long contentDefault, long contentMuted, long border, long accent, GlobalColorsFrame frame) {
        this.background = background;
        this.contentDefault = contentDefault;
        this.contentMuted = contentMuted;
        this.border = border;
        this.accent = accent;
        this.frame = frame;
    }
}
