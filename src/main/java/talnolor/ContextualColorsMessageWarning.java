/*
 * Bundles the five colours of a warning message into one immutable value. Compared with a badge,
 * it adds an icon colour and uses a button border in place of a plain border.
 */
package talnolor;

/**
 * Colours of a warning message. Colours are packed Compose colour values.
 */
public final class ContextualColorsMessageWarning {
    public final long background;
    public final long contentDefault;
    public final long contentMuted;
    public final long contentIcon;
    public final long borderButton;

    public ContextualColorsMessageWarning(long background, long contentDefault, long contentMuted, long contentIcon, long borderButton) {
        this.background = background;
        this.contentDefault = contentDefault;
        this.contentMuted = contentMuted;
        this.contentIcon = contentIcon;
        this.borderButton = borderButton;
    }
}
