/*
 * Holds a background color and a border color as longs. Equality compares both through
 * ColorUtils.valuesEqual, and toString formats each through ColorUtils.toColorString.
 */
package talnolor;

public final class GlobalColorsSurface {
    public final long background;
    public final long border;

    public GlobalColorsSurface(long background, long border) {
        this.background = background;
        this.border = border;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GlobalColorsSurface)) {
            return false;
        }
        GlobalColorsSurface globalColorsSurface = (GlobalColorsSurface) obj;
        return ColorUtils.valuesEqual(this.background, globalColorsSurface.background) && ColorUtils.valuesEqual(this.border, globalColorsSurface.border);
    }

    @Override
    public final int hashCode() {
        int i = ColorUtils.stability;
        // The hash is 31 * hash(background) + hash(border), so field order matters: swapping the
        // two colors usually changes it.
        return Long.hashCode(this.border) + (Long.hashCode(this.background) * 31);
    }

    @Override
    public final String toString() {
        return StringFormatter.appendAll(new StringBuilder(), "DesignSystemGlobalColorsSurface(background=", ColorUtils.toColorString(this.background), ", border=", ColorUtils.toColorString(this.border), ")");
    }
}
