/*
 * Intrinsic measurement defaults that answer from the result data held by the implementor: both
 * width variants return its width and both height variants its height. The measurable and the
 * given size do not change the answer; the size only feeds constraints that are built and then
 * dropped.
 */
package talnolor;

public interface LayoutModifierMeasurer extends IntrinsicSizeMeasurePolicy {
    ResultData getResultData$ui_release();

    boolean isEnabled();

    /**
     * Min and max intrinsic width return the same value, so a caller cannot get a range from this
     * interface.
     */
    default int minIntrinsicWidth(MarkerInterface markerInterface, MeasurableNode measurable, int i) {
        // Neither the constraints built here nor the layout direction read next is used for the
        // result.
        ConstraintsFactory.create(0, i, 7);
        markerInterface.getLayoutDirection();
        return getResultData$ui_release().getWidth();
    }

    default int maxIntrinsicWidth(MarkerInterface markerInterface, MeasurableNode measurable, int i) {
        ConstraintsFactory.create(0, i, 7);
        markerInterface.getLayoutDirection();
        return getResultData$ui_release().getWidth();
    }

    default int minIntrinsicHeight(MarkerInterface markerInterface, MeasurableNode measurable, int i) {
        ConstraintsFactory.create(i, 0, 13);
        markerInterface.getLayoutDirection();
        return getResultData$ui_release().getHeight();
    }

    default int maxIntrinsicHeight(MarkerInterface markerInterface, MeasurableNode measurable, int i) {
        ConstraintsFactory.create(i, 0, 13);
        markerInterface.getLayoutDirection();
        return getResultData$ui_release().getHeight();
    }
}
