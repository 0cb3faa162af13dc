package talnolor;

/**
 * Colours of the system bars. Colours are packed Compose colour values.
 */
public final class SystemBarColors {
    public final long background;
    public final long primary;
    public final long secondary;

    public SystemBarColors(long background, long primary, long secondary) {
        this.background = background;
        this.primary = primary;
        this.secondary = secondary;
    }
}
