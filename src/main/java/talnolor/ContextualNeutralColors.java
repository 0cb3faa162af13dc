/*
 * Value type of two packed color longs, background and border, compared with ColorUtils.areEqual.
 */
package talnolor;

public final class ContextualNeutralColors {
    public final long background;
    public final long border;

    public ContextualNeutralColors(long background, long border) {
        this.background = background;
        this.border = border;
    }

    @Override
    public final String toString() {
        // Prints under the name DesignSystemContextualColorsNeutralVariant, with each color
        // rendered by ColorUtils.describe.
        return "DesignSystemContextualColorsNeutralVariant(background=" + ColorUtils.describe(this.background) + ", border=" + ColorUtils.describe(this.border) + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContextualNeutralColors)) {
            return false;
        }
        ContextualNeutralColors other = (ContextualNeutralColors) obj;
        return ColorUtils.areEqual(this.background, other.background) && ColorUtils.areEqual(this.border, other.border);
    }

    @Override
    public final int hashCode() {
        // Background is weighted by 31, so swapping the two colors normally changes the hash.
        return Long.hashCode(this.border) + Long.hashCode(this.background) * 31;
    }
}
