/*
 * Groups the design system's overlay colour sets into one holder. Each role has its own final
 * field, set once by the constructor.
 */
package talnolor;

/**
 * Overlay colours.
 */
public final class OverlayColors {
    public final OverlaySurfaceColors surface;
    public final OverlayTransparentColors transparent;
    public final OverlayScrimColors scrim;
    public final OverlayPressedColors pressed;
    public final OverlayHoveredColors hovered;
    public final OverlayAccentColors accent;
    public final OverlayHighlightColors highlight;

    /**
     * The arguments follow the field order. Each reference is stored as given, with no null check
     * or copy.
     */
    public OverlayColors(OverlaySurfaceColors surface, OverlayTransparentColors transparent, OverlayScrimColors scrim, OverlayPressedColors pressed, OverlayHoveredColors hovered, OverlayAccentColors accent, OverlayHighlightColors highlight) {
        this.surface = surface;
        this.transparent = transparent;
        this.scrim = scrim;
        this.pressed = pressed;
        this.hovered = hovered;
        this.accent = accent;
        this.highlight = highlight;
    }
}
