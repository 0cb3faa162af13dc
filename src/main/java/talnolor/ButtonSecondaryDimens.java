/*
 * Holds one Dp border width for secondary buttons. Equality goes through Dp.areEqual, the hash
 * through Float.hashCode, and the text form through Dp.toString.
 */
package talnolor;

public final class ButtonSecondaryDimens {
    public final float borderWidth;

    public ButtonSecondaryDimens(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    @Override
    public boolean equals(Object paramObject) {
        if (this == paramObject)
            return true;
        if (!(paramObject instanceof ButtonSecondaryDimens))
            return false;
        // Any object that is not a ButtonSecondaryDimens is unequal. Otherwise only borderWidth is
        // compared.
        return Dp.areEqual(this.borderWidth, ((ButtonSecondaryDimens)paramObject).borderWidth);
    }

    @Override
    public int hashCode() {
        return Float.hashCode(this.borderWidth);
    }

    @Override
    public String toString() {
        String str = Dp.toString(this.borderWidth);
        return Strings.concat("DesignSystemGlobalDimensionsButtonSecondary(borderWidth=", str, ")");
    }
}
