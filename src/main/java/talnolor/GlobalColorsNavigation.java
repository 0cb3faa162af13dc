package talnolor;

/**
 * Colours of the navigation bar. Colours are packed Compose colour values.
 */
public final class GlobalColorsNavigation {
    public final long background;
    public final long accent;
    public final long content;
    public final long border;
    public final long indicator;

    public GlobalColorsNavigation(long background, long accent, long content, long border, long indicator) {
        this.background = background;
        this.accent = accent;
        this.content = content;
        this.border = border;
        this.indicator = indicator;
    }
}
