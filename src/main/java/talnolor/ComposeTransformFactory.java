/*
 * Adjusts a text selection by passing its layout to SelectionAdjusters.adjust with the
 * BoundaryLookup strategy.
 */
package talnolor;

public final class ComposeTransformFactory implements SelectionAdjuster {
    @Override
    public final TextSelection adjust(SelectionLayoutData selectionLayout) {
        return SelectionAdjusters.adjust(selectionLayout, SelectionAdjuster.Companion.BoundaryLookup.INSTANCE);
    }
}
