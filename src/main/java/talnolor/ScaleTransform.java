/*
 * Maps a value through a two-part curve defined by ScaleParameters.
 */
package talnolor;

public final class ScaleTransform implements ScaleFunction {

    public final ScaleParameters scale;

    public ScaleTransform(ScaleParameters scale) {
        this.scale = scale;
    }

    @Override
    public final double apply(double value) {
        // power curve above the breakpoint, linear segment below it
        double breakpoint = scale.breakpoint * scale.linearScale;
        // Example: breakpoint 0.5 and linearScale 2 give a threshold of 1, so value 0.5 returns
        // 0.25. Value 4 with exponent 2, offset 0.5 and scaleFactor 1.5 returns (2 - 0.5) / 1.5 =
        // 1.
        if (value >= breakpoint) {
            double powered = Math.pow(value, 1.0 / scale.exponent);
            double offset = (powered - scale.offset);
            return offset / scale.scaleFactor;
        } else {
            return value / scale.linearScale;
        }
    }

}
