/*
 * Holds four final long colours set once by the constructor, in argument order background, default
 * content, muted content and border; nothing here checks or changes them.
 */
package talnolor;

/**
 * Outline colours. Colours are packed Compose colour values.
 */
public final class GlobalColorsOutline {
    public final long background;
    public final long contentDefault;
    public final long contentMuted;
    public final long border;

    public GlobalColorsOutline(long background, long contentDefault, long contentMuted, long border) {
        this.background = background;
        this.contentDefault = contentDefault;
        this.contentMuted = contentMuted;
        this.border = border;
    }
}
