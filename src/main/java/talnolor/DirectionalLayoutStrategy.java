/*
 * Layout policy whose isReversed flag picks one of two orientations in every default method: width
 * or height for start and end, the order of the extents passed to MeasureContext.layout, which
 * arranger positions items, and which helper packs the constraint value.
 */
package talnolor;

public interface DirectionalLayoutStrategy extends LayoutPolicy {

    Arrangements.Vertical getVerticalArranger();
    Arrangements.Horizontal getHorizontalArranger();
    Adjuster getOuterAdjuster();

    boolean isReversed();

    @Override
    default int getStart(ScalableLayout placeable) {
        // Reversed gives width for start and height for end; otherwise the two swap.
        return isReversed() ? placeable.getWidth() : placeable.getHeight();
    }

    @Override
    default int getEnd(ScalableLayout placeable) {
        return isReversed() ? placeable.getHeight() : placeable.getWidth();
    }

    @Override
    default ResultData arrangeItems(
            ScalableLayout[] placeables, MeasureContext measureScope, int[] abr, int b, int constraints, int[] positions, int j, int dropOffset, int lazyListState
    ) {
        // Unless reversed, b and constraints are swapped before the layout call. Example: b = 100
        // and constraints = 40 lay out with (100, 40) when reversed and (40, 100) otherwise; the
        // action always gets the original constraints.
        int layoutHeight;
        if (isReversed()) {
            layoutHeight = constraints;
        } else {
            layoutHeight = b;
            b = constraints;
        }
        return MeasureContext.layout(measureScope, b, layoutHeight, new PlaceableArrangeAction(positions, j, dropOffset, lazyListState, placeables, this, constraints, measureScope, abr));
    }

    @Override
    default void positionItems(int i, MeasureContext measureScope, int[] abr, int[] positions) {
        if (isReversed()) {
            // The horizontal arranger also takes the scope's layout direction; the vertical one
            // does not.
            getHorizontalArranger().arrange(measureScope, i, abr, measureScope.getLayoutDirection(), positions);
        } else {
            getVerticalArranger().arrange(i, measureScope, abr, positions);
        }
    }

    @Override
    default long toTimestamp(int b, int constraints, int verticalAlternative, boolean optional) {
        if (isReversed()) {
            return TimeUtils.packConstraints(b, constraints, verticalAlternative, optional);
        }
        return LayoutConstraints.pack(b, constraints, verticalAlternative, optional);
    }
}
