/*
 * Curve that is linear below params.threshold and a shifted power function at or above it.
 */
package talnolor;

public final class PiecewiseCurve implements Curve {
    public final ScaleParameters parameters;

    public PiecewiseCurve(ScaleParameters parameters) {
        this.parameters = parameters;
    }

    @Override
    public final double evaluate(double t) {
        ScaleParameters params = this.parameters;
        // t equal to the threshold takes the power branch. With scale 2, offset 1, exponent 2 and
        // powerOffset 0, t = 1 gives (2 + 1)^2 = 9.
        if (t >= params.threshold) {
            double baseA = params.scale;
            double amount = baseA * t;

            return Math.pow(amount + params.offset, params.exponent) + params.powerOffset;
        }

        return (params.linearSlope * t) + params.linearOffset;
    }
}
