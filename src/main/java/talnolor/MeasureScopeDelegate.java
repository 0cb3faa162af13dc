/*
 * Measure scope that pairs a fixed layout direction with a Density and hands every unit conversion
 * to that density. layout checks and clamps the requested size, then returns it with the alignment
 * map as a MeasureResult.
 */
package talnolor;

import java.util.Map;

public final class MeasureScopeDelegate implements MeasureScope, Density {

    public final RequestQuery layoutDirection;

    public final Density density;

    public MeasureScopeDelegate(Density density, RequestQuery layoutDirection) {
        this.layoutDirection = layoutDirection;
        this.density = density;
    }

    @Override
    public final ResultData layout(int i, int i2, Map map, Function1 placementBlock) {
        // Negative sizes are clamped to 0 before the range check, so -5 x 10 becomes 0 x 10.
        if (i < 0) {
            i = 0;
        }
        if (i2 < 0) {
            i2 = 0;
        }
        // Each dimension must fit in 24 bits: masking with ~0xffffff keeps only bits above
        // 16777215, so a width of 16777216 fails while 16777215 passes.
        if ((i & ~0xffffff) != 0 || (~0xffffff & i2) != 0) {
            Preconditions.fail("Size(" + i + " x " + i2 + ") is out of range. Each dimension must be between 0 and 16777215.");
            throw null;
        }
        return new MeasureResult(i, i2, map);
    }

    @Override
    public final float getFontScale() {
        return this.density.getFontScale();
    }

    @Override
    public final boolean isLookingAhead() {
        return this.density.isLookingAhead();
    }

    @Override
    public final float dpToPx(float f) {
        return this.density.dpToPx(f);
    }

    @Override
    public final long dpToSp(float f) {
        return this.density.dpToSp(f);
    }

    @Override
    public final float spToPx(long j) {
        return this.density.spToPx(j);
    }

    @Override
    public final int dpToRoundedPx(float f) {
        return this.density.dpToRoundedPx(f);
    }

    @Override
    public final float getDensity() {
        return this.density.getDensity();
    }

    @Override
    public final RequestQuery getLayoutDirection() {
        // The layout direction comes from this delegate, not from the density.
        return this.layoutDirection;
    }

    @Override
    public final long dpOffsetToPx(long j) {
        return this.density.dpOffsetToPx(j);
    }

    @Override
    public final long pxSizeToDp(long j) {
        return this.density.pxSizeToDp(j);
    }

    @Override
    public final long pxToSp(float f) {
        return this.density.pxToSp(f);
    }

    @Override
    public final float spToDp(long j) {
        return this.density.spToDp(j);
    }

    @Override
    public final long intToSp(int i) {
        return this.density.intToSp(i);
    }

    @Override
    public final float pxToDp(float f) {
        return this.density.pxToDp(f);
    }

    @Override
    public final float intPxToDp(int i) {
        return this.density.intPxToDp(i);
    }
}
