/*
 * Derives the four intrinsic sizes from the single measure method. Each default method wraps the
 * measurable in an IntrinsicMeasureWrapper tagged with Min or Max and with Width or Height, builds
 * a MeasureScopeDelegate from the given PlaceableData and its layout direction, runs measure with
 * constraints built from the fixed dimension, and returns one side of the result.
 */
package talnolor;

public interface IntrinsicSizeMeasurePolicy extends IntrinsicMeasurable {
    LayoutResult measure(MeasureScope measureScope, EntityLookup entityLookup, long constraints);

    default int maxIntrinsicWidth(PlaceableData instanceFactory, Measurable measurable, int height) {
        IntrinsicMeasureWrapper wrapper = new IntrinsicMeasureWrapper(measurable, IntrinsicSize.Max, Dimension2.Width);
        MeasureScopeDelegate scope = new MeasureScopeDelegate(instanceFactory, instanceFactory.getLayoutDirection());
        // For width queries the given height goes in as the second Constraints argument, and only
        // the result's width is returned.
        long constraints = Constraints.of$default(0, height, 7);
        return measure(scope, wrapper, constraints).getWidth();
    }

    default int maxIntrinsicHeight(PlaceableData instanceFactory, Measurable measurable, int width) {
        IntrinsicMeasureWrapper wrapper = new IntrinsicMeasureWrapper(measurable, IntrinsicSize.Max, Dimension2.Height);
        MeasureScopeDelegate scope = new MeasureScopeDelegate(instanceFactory, instanceFactory.getLayoutDirection());
        // For height queries the given width goes in as the first Constraints argument, and only
        // the result's height is returned.
        long constraints = Constraints.of$default(width, 0, 13);
        return measure(scope, wrapper, constraints).getHeight();
    }

    default int minIntrinsicHeight(PlaceableData instanceFactory, Measurable measurable, int width) {
        IntrinsicMeasureWrapper wrapper = new IntrinsicMeasureWrapper(measurable, IntrinsicSize.Min, Dimension2.Height);
        MeasureScopeDelegate scope = new MeasureScopeDelegate(instanceFactory, instanceFactory.getLayoutDirection());
        long constraints = Constraints.of$default(width, 0, 13);
        return measure(scope, wrapper, constraints).getHeight();
    }

    default int minIntrinsicWidth(PlaceableData instanceFactory, Measurable measurable, int height) {
        IntrinsicMeasureWrapper wrapper = new IntrinsicMeasureWrapper(measurable, IntrinsicSize.Min, Dimension2.Width);
        MeasureScopeDelegate scope = new MeasureScopeDelegate(instanceFactory, instanceFactory.getLayoutDirection());
        long constraints = Constraints.of$default(0, height, 7);
        return measure(scope, wrapper, constraints).getWidth();
    }
}
