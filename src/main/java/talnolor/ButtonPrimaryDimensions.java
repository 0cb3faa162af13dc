/*
 * Value holder for one Dp border width. Equality, hashing and the string form are all built from
 * that single field.
 */
package talnolor;

public final class ButtonPrimaryDimensions {
    public final float borderWidth;

    @Override
    public final boolean equals(Object param1Object) {
        if (this == param1Object)
            return true;
        if (!(param1Object instanceof ButtonPrimaryDimensions))
            return false;
        // Floats are compared through Dp.areEqual rather than with ==.
        return Dp.areEqual(this.borderWidth, ((ButtonPrimaryDimensions)param1Object).borderWidth);
    }

    @Override
    public final int hashCode() {
        // The hash comes straight from Float.hashCode of the raw width.
        return Float.hashCode(this.borderWidth);
    }

    @Override
    public final String toString() {
        // The printed label is DesignSystemGlobalDimensionsButtonPrimary, not the class name, and
        // Dp.toString formats the width.
        return "DesignSystemGlobalDimensionsButtonPrimary(borderWidth=" +
                Dp.toString(this.borderWidth) +
                ')';
    }

    public ButtonPrimaryDimensions(float borderWidth) {
        this.borderWidth = borderWidth;
    }
}
