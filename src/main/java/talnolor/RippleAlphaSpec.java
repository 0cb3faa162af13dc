/*
 * Holds the ripple alpha values for the dragged, focused, hovered and pressed states. Equality
 * compares each field, the hash is built with a factor of 31, and the text form uses the label
 * RippleAlpha.
 */
package talnolor;

public final class RippleAlphaSpec {
    public final float draggedAlpha;
    public final float focusedAlpha;
    public final float hoveredAlpha;
    public final float pressedAlpha;

    public RippleAlphaSpec(final float draggedAlpha, final float focusedAlpha, final float hoveredAlpha, final float pressedAlpha) {
        this.draggedAlpha = draggedAlpha;
        this.focusedAlpha = focusedAlpha;
        this.hoveredAlpha = hoveredAlpha;
        this.pressedAlpha = pressedAlpha;
    }

    @Override
    public final boolean equals(final Object obj) {
        RippleAlphaSpec aRippleAlpha;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RippleAlphaSpec)) {
            return false;
        }

        aRippleAlpha = (RippleAlphaSpec) obj;
        // Uses primitive ==, under which NaN differs from every value and 0.0f equals -0.0f.
        if (this.draggedAlpha == aRippleAlpha.draggedAlpha &&
                this.focusedAlpha == aRippleAlpha.focusedAlpha &&
                this.hoveredAlpha == aRippleAlpha.hoveredAlpha &&
                this.pressedAlpha == aRippleAlpha.pressedAlpha) {

            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash starts from draggedAlpha scaled by 31, FloatHashing.hashStep folds in focused
        // and then hovered, and pressedAlpha's Float.hashCode is added last.
        int sumHashCode = Float.hashCode(this.draggedAlpha);

        sumHashCode *= 31;
        sumHashCode = FloatHashing.hashStep(this.focusedAlpha, sumHashCode, 31);
        sumHashCode = FloatHashing.hashStep(this.hoveredAlpha, sumHashCode, 31);
        return sumHashCode + Float.hashCode(this.pressedAlpha);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("RippleAlpha(draggedAlpha=");
        sb.append(this.draggedAlpha);
        sb.append(", focusedAlpha=");
        sb.append(this.focusedAlpha);
        sb.append(", hoveredAlpha=");
        sb.append(this.hoveredAlpha);
        sb.append(", pressedAlpha=");
        // Output looks like RippleAlpha(draggedAlpha=0.16, focusedAlpha=0.1, hoveredAlpha=0.08,
        // pressedAlpha=0.1), with FloatAppender appending the last value and the closing
        // parenthesis.
        return FloatAppender.appendAndClose(sb, this.pressedAlpha, ')');
    }
}
