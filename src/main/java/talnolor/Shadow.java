/*
 * Immutable shadow value made of a packed color, a packed offset and a blur radius, with value
 * equality, a hash and a readable string form. The no-argument constructor and DEFAULT use a fixed
 * color constant with zero offset and zero blur.
 */
package talnolor;

public final class Shadow {

    public static final Shadow DEFAULT = new Shadow();
    public final long color;
    public final long offset;
    public final float blurRadius;

    public Shadow(long color, long offset, float blurRadius) {
        this.color = color;
        this.offset = offset;
        this.blurRadius = blurRadius;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Shadow)) return false;

        Shadow that = (Shadow) other;

        if (!ColorUtils.colorEquals(this.color, that.color)) return false;
        if (!Offset.equalsPacked(this.offset, that.offset)) return false;

        // Blur radii are compared with float ==, so a NaN radius never equals itself.
        return this.blurRadius == that.blurRadius;
    }

    @Override
    public final int hashCode() {
        int stable = ColorUtils.stable;
        // The hash folds in color, offset and blur radius, the same three fields that equals
        // compares.
        int result = ColorMath.mixHash(Long.hashCode(this.color) * 31, 31, this.offset);
        result = Float.hashCode(this.blurRadius) + result;
        return result;
    }

    @Override
    public final String toString() {
        // Output has the form Shadow(color=…, offset=…, blurRadius=…), with the color text and the
        // separator after it written by ColorFormatter.appendColor.
        StringBuilder sb = new StringBuilder("Shadow(color=");
        ColorFormatter.appendColor(this.color, sb, ", offset=");
        sb.append((Object) Offset.packedToString(this.offset));
        sb.append(", blurRadius=");
        sb.append(this.blurRadius);
        sb.append(')');
        return sb.toString();
    }

    public Shadow() {
        this(
                ColorConverter.toColor(4278190080L), 0L, 0.0f);
    }
}
