/*
 * Immutable value holder for a single border width in Dp units, with equality through Dp.areEqual,
 * a hash from Float.hashCode, and a toString labelled DesignSystemGlobalDimensionsFormHover that
 * formats the width with Dp.toString.
 */
package talnolor;

public final class DesignSystemGlobalDimensions {
    public final float borderWidth;

    public DesignSystemGlobalDimensions(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DesignSystemGlobalDimensions)) {
            return false;
        }
        // Equality goes through Dp.areEqual while hashCode uses Float.hashCode, so
        // values that compare equal must hash alike.
        return Dp.areEqual(this.borderWidth, ((DesignSystemGlobalDimensions) obj).borderWidth);
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.borderWidth);
    }

    @Override
    public final String toString() {
        return Strings.concat("DesignSystemGlobalDimensionsFormHover(borderWidth=", Dp.toString(this.borderWidth), ")");
    }
}
