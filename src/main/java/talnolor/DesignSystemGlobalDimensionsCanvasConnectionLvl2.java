/*
 * Value holder for one Dp margin, with equality through Dp.areEqual, a hash of the raw float and a
 * readable string.
 */
package talnolor;

public final class DesignSystemGlobalDimensionsCanvasConnectionLvl2 {
    public final float marginLeftRight;

    public DesignSystemGlobalDimensionsCanvasConnectionLvl2(float f) {
        this.marginLeftRight = f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DesignSystemGlobalDimensionsCanvasConnectionLvl2)) {
            return false;
        }
        return Dp.areEqual(this.marginLeftRight, ((DesignSystemGlobalDimensionsCanvasConnectionLvl2) obj).marginLeftRight);
    }

    @Override
    public final int hashCode() {
        // Hashes the raw float, so a margin of 1.0f hashes to 1065353216 and 0f to 0.
        return Float.hashCode(this.marginLeftRight);
    }

    @Override
    public final String toString() {
        // Produces the class name, marginLeftRight= and the Dp.toString text of the margin, closed
        // by a parenthesis.
        return Strings.concat("DesignSystemGlobalDimensionsCanvasConnectionLvl2(marginLeftRight=", Dp.toString(this.marginLeftRight), ")");
    }
}
