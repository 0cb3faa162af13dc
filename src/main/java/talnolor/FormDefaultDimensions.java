package talnolor;

/* This class holds the dimensions that define a form default */
public final class FormDefaultDimensions {
    public final float borderWidth;

    public FormDefaultDimensions(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FormDefaultDimensions)) {
            return false;
        }
        FormDefaultDimensions formDefaultDimensions = (FormDefaultDimensions) obj;
        return Dp.areEqual(this.borderWidth, formDefaultDimensions.borderWidth);
    }

    @Override
    public final int hashCode() {
        // The hash comes from the raw float, so equal objects must hold the same float value.
        return Float.hashCode(this.borderWidth);
    }

    @Override
    public final String toString() {
        // The printed label differs from the class name. The width is formatted by Dp.toString before
        // concatenation.
        return Strings.concat("DesignSystemGlobalDimensionsFormDefault(borderWidth=", Dp.toString(this.borderWidth), ")");
    }
}
