package talnolor;

/**
 * Colours of a link in its states. Colours are packed Compose colour values.
 */
public final class LinkColors {
    public final long enabled;
    public final long hovered;
    public final long pressed;
    public final long visited;

    public LinkColors(long enabled, long hovered, long pressed, long visited) {
        this.enabled = enabled;
        this.hovered = hovered;
        this.pressed = pressed;
        this.visited = visited;
    }
}
