/*
 * Value holder for four shadow colors (surface, map, navigation bar, floating), each a packed
 * long. equals, hashCode and toString all treat the fields in constructor order.
 */
package talnolor;

public final class ShadowColors {
    public final long floating;

    public final long map;

    public final long navigationBar;

    public final long surface;

    public ShadowColors(long surface, long map, long navigationBar, long floating) {
        this.surface = surface;
        this.map = map;
        this.navigationBar = navigationBar;
        this.floating = floating;
    }

    @Override
    public boolean equals(Object paramObject) {
        if (this == paramObject)
            return true;
        if (!(paramObject instanceof ShadowColors))
            return false;
        ShadowColors other = (ShadowColors) paramObject;
        // Colors are compared through ColorUtils.colorEquals, and the method returns false at the
        // first mismatch.
        if (!ColorUtils.colorEquals(this.surface, other.surface))
            return false;
        if (!ColorUtils.colorEquals(this.map, other.map))
            return false;
        if (!ColorUtils.colorEquals(this.navigationBar, other.navigationBar))
            return false;
        if (!ColorUtils.colorEquals(this.floating, other.floating))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // surface's hash times 31 is folded with map and navigationBar through ColorMath.hashStep
        // at 31. floating's hash is then added unmultiplied.
        int hash = ColorMath.hashStep(ColorMath.hashStep(Long.hashCode(this.surface) * 31, 31, this.map), 31, this.navigationBar);
        return Long.hashCode(this.floating) + hash;
    }

    @Override
    public String toString() {
        // The text labels the third field "navigationbar", all in lowercase.
        return StringFormatter.complete(StringBuilders.start("DesignSystemGlobalColorsShadow(surface=", ColorUtils.colorToString(this.surface), ", map=", ColorUtils.colorToString(this.map), ", navigationbar="), ColorUtils.colorToString(this.navigationBar), ", floating=", ColorUtils.colorToString(this.floating), ")");
    }
}
