/*
 * Density conversions built on getDensity and getFontScale, plus a query method left to
 * implementers.
 */
package talnolor;

import java.util.List;

public interface PxDpConverter extends DensityScope {

    @Override
    default long convertPxOffsetToDp(long value) {
        // The sentinel value passes through unchanged; otherwise width and height are each divided
        // by density, so 300 by 150 px at density 3 gives 100 by 50.
        return value != 9205357640488583168L ? DpSizePacker.pack(
                convertPxToDp(PackedSize.getWidth(value)),
                convertPxToDp(PackedSize.getHeight(value)))
                :
                9205357640488583168L;
    }

    @Override
    default long convertIntToSp(int value) {
        float scale;
        scale = getFontScale();
        // Divides by density times font scale, so 30 at density 2 and font scale 1.5 gives 10,
        // then packs the result with the fixed second argument.
        return UnitPacker.pack(value / (getDensity() * scale), 4294967296L);
    }

    @Override
    default float convertPxToDp(float value) {
        return value / getDensity();
    }

    List queryItems(long handle, int ruleSetId);
}
