/*
 * Computes base times numerator, integer-divided by denominator, plus offset: scale(10, 3, 4, 1)
 * gives 30 / 4 = 7, plus 1, so 8.
 */
package talnolor;

public final class ScaleMath {
    public static int scale(int base, int numerator, int denominator, int offset) {
        return base * numerator / denominator + offset;
    }
}
