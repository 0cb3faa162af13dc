/*
 * Wraps one border width in dp; equality goes through Dp.areEqual and hashing through the raw
 * float's hash.
 */
package talnolor;

public final class FormBorderWidth {
    public final float borderWidth;

    public FormBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FormBorderWidth)) {
            return false;
        }
        return Dp.areEqual(this.borderWidth, ((FormBorderWidth) obj).borderWidth);
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.borderWidth);
    }

    @Override
    public final String toString() {
        // The printed label reads DesignSystemGlobalDimensionsFormError, with the width formatted
        // by Dp.toString.
        return haf.StringHelper.concat("DesignSystemGlobalDimensionsFormError(borderWidth=", Dp.toString(this.borderWidth), ")");
    }
}
