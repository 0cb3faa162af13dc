/*
 * Layout with a fixed measured size, packing width and height into one value. It reports
 * Integer.MIN_VALUE for every alignment line and places nothing.
 */
package talnolor;

public final class FixedSizeLayout extends ScalableLayout {
    public FixedSizeLayout(int width, int height) {
        setMeasuredSize(PackedOffsetOps.pack(width, height));
    }

    @Override
    public final int positionOf(LayoutLine line) {
        return Integer.MIN_VALUE;
    }

    @Override
    public final void placeAt(long position, float zIndex, OneArgFunction<? super LayerSettings, UnitResult> layerBlock) {
    }
}
