/*
 * Helpers for building the layout result of a measured size plus a placement block. createImage
 * supplies an empty alignment map, createImageWithDefaults forwards to buildResult, and
 * buildResult checks the size range and builds a SimpleResultData.
 */
package talnolor;

import java.util.Map;

public interface ImageFactory extends ScaleScope {
    static ResultData createImage(ImageFactory factory, int i, int i2, Function1 function1) {
        TileSetup.assertEmptyMap();
        return factory.createImageWithDefaults(i, i2, EmptyMap.INSTANCE, function1);
    }

    default ResultData buildResult(int i, int i2, Map map, Function1 function1) {
        // Each dimension must fit in 24 bits, so the top eight bits must be zero. For example,
        // 16777215 passes, while 16777216 or any negative value fails.
        if ((i & -16777216) == 0 && (i2 & -16777216) == 0) {
            return new SimpleResultData(i, i2, map, this, function1);
        }
        SafeRequestHelper.throwIllegalState("Size(" + i + " x " + i2 + ") is out of range. Each dimension must be between 0 and 16777215.");
        // If the helper ever returns, throw null raises a NullPointerException, so the method
        // never returns a result for an out-of-range size.
        throw null;
    }

    default ResultData createImageWithDefaults(int i, int i2, Map<AlignmentLine, Integer> map, Function1<? super ScalableLayout.PlacementScope, Unit> function1) {
        return buildResult(i, i2, map, function1);
    }
}
