/*
 * Packs weight and style into flags: bit 1 for a weight of at least BOLD, bit 2 when
 * FontStyleBits.isSame(i, 1) holds, so both give 3 and neither gives 0.
 */
package talnolor;

public final class FlagHelper {
    public static final int computeFlags(FontWeightValue fontWeight, int i) {
        boolean bold = fontWeight.compareTo(FontWeightValue.BOLD) >= 0;
        boolean styleMatches = FontStyleBits.isSame(i, 1);
        if (styleMatches && bold) {
            return 3;
        }
        if (bold) {
            return 1;
        }
        return styleMatches ? 2 : 0;
    }
}
