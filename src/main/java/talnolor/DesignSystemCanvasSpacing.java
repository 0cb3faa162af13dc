/*
 * Value holder for two Dp measurements, a left/right padding and a vertical gap, with value
 * equality, hashing and a readable string form.
 */
package talnolor;

public final class DesignSystemCanvasSpacing {

    public final float paddingLeftRight;

    public final float gapVertical;

    public DesignSystemCanvasSpacing(float paddingLeftRight, float gapVertical) {
        this.paddingLeftRight = paddingLeftRight;
        this.gapVertical = gapVertical;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DesignSystemCanvasSpacing)) return false;
        // Both sides are compared with Dp.areEqual, not with ==.
        return Dp.areEqual(this.paddingLeftRight, ((DesignSystemCanvasSpacing) other).paddingLeftRight) && Dp.areEqual(this.gapVertical, ((DesignSystemCanvasSpacing) other).gapVertical);
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the padding's Float.hashCode plus the gap's, so padding carries the
        // higher weight.
        return Float.hashCode(this.gapVertical) + (Float.hashCode(this.paddingLeftRight) * 31);
    }

    @Override
    public final String toString() {
        // The printed label is the fixed string shown, not the class name, and each value is
        // formatted with Dp.toString.
        return haf.StringHelper.concat("DesignSystemGlobalDimensionsCanvasLvl2SectionLvl3(paddingLeftRight=", Dp.toString(this.paddingLeftRight), ", gapVertical=", Dp.toString(this.gapVertical), ")");
    }
}
