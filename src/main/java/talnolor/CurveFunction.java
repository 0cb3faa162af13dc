package talnolor;

/**
 * Maps a value through one of two curves chosen by the threshold in the shared parameters.
 */
public final class CurveFunction implements ScaleFunction {

    public final ScaleParameters parameters;

    @Override
    public final double apply(double value) {
        ScaleParameters p = parameters;

        // The threshold itself uses the power curve; only values strictly below it are scaled
        // linearly.
        if (value >= p.threshold) {
            // Scale the value and apply the power function
            return Math.pow(p.scale * value + p.offset, p.power);
        } else { // Apply linear scaling
            return value * p.linearScale;
        }
    }

    public CurveFunction(ScaleParameters parameters) {
        this.parameters = parameters;
    }
}
