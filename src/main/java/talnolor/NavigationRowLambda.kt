/*
 * Places up to four child views during a layout pass and moves each one down by the same row
 * spacing. The first view is optional and centered horizontally. The second view depends on a
 * condition, and the third and fourth views are always placed at fixed x offsets.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class NavigationRowLambda(
    val firstView: ScalableLayout?,
    val showSecondRow: Boolean,
    val secondRowSpacing: Float,
    val secondView: ScalableLayout,
    val secondViewOffset: Int,
    val firstRowSpacing: Float,
    val rowSpacing: Float,
    val thirdView: ScalableLayout,
    val thirdViewOffset: Int,
    val baseY: Float,
    val fourthView: ScalableLayout,
    val fourthViewOffset: Int,
    val bottomY: Float,
    val containerHeight: Int,
    val layoutHelper: ImageFactory,
) : Function1<ScalableLayout.PlacementScope, Unit>, Lambda<Unit>(1) {
    override fun invoke(scope: ScalableLayout.PlacementScope) {
        val base = baseY
        val spacing = rowSpacing
        this.firstView?.let {
            // The x value is half the leftover space, so 300 and a view 100 wide give x = 100. The
            // y value is baseY minus the label padding in pixels.
            scope.placeRelative(it, (containerHeight - it.measuredWidth) / 2, MathUtils.roundToInt((base - layoutHelper.dpToPx(SelectionItemComponents.labelPadding)) + spacing))
        }
        // The second view is placed only when its row is shown or its spacing is nonzero;
        // otherwise it is left unplaced in this pass.
        if (showSecondRow || secondRowSpacing != 0.0f) {
            scope.placeRelative(secondView, secondViewOffset, MathUtils.roundToInt(firstRowSpacing + spacing))
        }
        scope.placeRelative(thirdView, thirdViewOffset, MathUtils.roundToInt(base + spacing))
        scope.placeRelative(fourthView, fourthViewOffset, MathUtils.roundToInt(bottomY + spacing))
    }
}
