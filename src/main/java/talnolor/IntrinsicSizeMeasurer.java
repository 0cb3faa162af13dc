/*
 * Layout measurer that derives all four intrinsic sizes from one measureInternal implementation.
 * Each default method wraps the measurable so that it reports its min or max intrinsic width or
 * height. It then packs the given size into constraints with ConstraintsHelper.create and measures
 * through a scope delegate that carries the lookup's layout direction. Finally it returns the
 * width or height of the result.
 */
package talnolor;

public interface IntrinsicSizeMeasurer extends androidx.compose.ui.f.b {
    default int maxIntrinsicWidth(FieldLookup fieldLookup, Measurable measurable, int i) {
        IntrinsicSizeModifier intrinsicMeasurable = new IntrinsicSizeModifier(measurable, IntrinsicMinMax.Max, IntrinsicWidthHeight.Width);
        // Width queries put the given size in the second argument with 7. Height queries put it in
        // the first argument with 13.
        long j = ConstraintsHelper.create(0, i, 7);
        return measureInternal(new MeasureScopeDelegate(fieldLookup, fieldLookup.getLayoutDirection()), intrinsicMeasurable, j).getWidth();
    }

    default int maxIntrinsicHeight(FieldLookup fieldLookup, Measurable measurable, int i) {
        IntrinsicSizeModifier intrinsicMeasurable = new IntrinsicSizeModifier(measurable, IntrinsicMinMax.Max, IntrinsicWidthHeight.Height);
        long j = ConstraintsHelper.create(i, 0, 13);
        return measureInternal(new MeasureScopeDelegate(fieldLookup, fieldLookup.getLayoutDirection()), intrinsicMeasurable, j).getHeight();
    }

    default int minIntrinsicHeight(FieldLookup fieldLookup, Measurable measurable, int i) {
        IntrinsicSizeModifier intrinsicMeasurable = new IntrinsicSizeModifier(measurable, IntrinsicMinMax.Min, IntrinsicWidthHeight.Height);
        long j = ConstraintsHelper.create(i, 0, 13);
        return measureInternal(new MeasureScopeDelegate(fieldLookup, fieldLookup.getLayoutDirection()), intrinsicMeasurable, j).getHeight();
    }

    default int minIntrinsicWidth(FieldLookup fieldLookup, Measurable measurable, int i) {
        IntrinsicSizeModifier intrinsicMeasurable = new IntrinsicSizeModifier(measurable, IntrinsicMinMax.Min, IntrinsicWidthHeight.Width);
        long j = ConstraintsHelper.create(0, i, 7);
        return measureInternal(new MeasureScopeDelegate(fieldLookup, fieldLookup.getLayoutDirection()), intrinsicMeasurable, j).getWidth();
    }

    /**
     * The only abstract member; every default method above funnels its measurement through it.
     */
    ResultData measureInternal(ImageFactory imageFactory, EntityLookup entityLookup, long j);
}
