/*
 * Maps linear values through a power curve at or above a small threshold and a straight line below
 * it, mirrored for negatives through copySign. For example, 0.5 gives about 0.735 and -0.5 about
 * -0.735.
 */
package talnolor;

public final class SrgbGammaEncoder implements Curve {
    @Override
    public final double apply(double d) {
        double abs = d < 0.0d ? -d : d;
        double divisor;
        if (abs >= 0.0031308049535603718d) {
            abs = Math.pow(abs, 0.4166666666666667d) - 0.05213270142180095d;
            divisor = 0.9478672985781991d;
        } else {
            divisor = 0.07739938080495357d;
        }
        return Math.copySign(abs / divisor, d);
    }
}
