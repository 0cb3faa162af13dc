/*
 * Supplier building a TalnolorColors whose seven values are all ColorValues.DEFAULT_COLOR.
 */
package talnolor;

public final class DefaultPaddingProvider implements Function0 {
    @Override
    public final Object invoke() {
        long color = ColorValues.DEFAULT_COLOR;
        return new TalnolorColors(color, color, color, color, color, color, color);
    }
}
