/*
 * Five packed colour values and an outline object, set once in the constructor and read through
 * public final fields; nothing is derived, checked or changed after construction.
 */
package talnolor;

/**
 * Primary colours with their outline. Colours are packed Compose colour values.
 */
public final class PrimaryColors {
    public final long background;
    public final long contentDefault;
    public final long contentMuted;
    public final long border;
    public final long accent;
    public final GlobalColorsOutline outline;

    /**
     * Arguments are stored in the order given, with no checks, so a null outline stays null.
     */
    public PrimaryColors(long background, long contentDefault, long contentMuted, long border, long accent, GlobalColorsOutline outline) {
        this.background = background;
        this.contentDefault = contentDefault;
        this.contentMuted = contentMuted;
        this.border = border;
        this.accent = accent;
        this.outline = outline;
    }
}
