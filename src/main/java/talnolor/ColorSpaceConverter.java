/*
 * Turns an encoded color component into its linear value using the transfer function of an RGB
 * color space.
 */
package talnolor;

import android.graphics.ColorSpace;

public final class ColorSpaceConverter implements Curve {
    public final ColorSpace colorSpace;

    @Override
    public double toLinear(double value) {
        // The cast throws ClassCastException unless the constructor was given a ColorSpace.Rgb.
        return ((ColorSpace.Rgb) this.colorSpace).getEotf().applyAsDouble(value);
    }

    public ColorSpaceConverter(ColorSpace colorSpace) {
        this.colorSpace = colorSpace;
    }
}
