/*
 * If the anchors give a non-NaN position for newValue, reports it and clears the drag target; it
 * always sets the current value.
 */
package talnolor

internal class ValueUpdateAction<T>(val target: DrawerStateHolder<T>, val newValue: T) : Function0<Unit> {
    override fun invoke() {
        val callbackDelegate = target.callbackDelegate

        val convertedValue: Float = target.anchors().positionOf(newValue)
        if (!convertedValue.isNaN()) {
            callbackDelegate.onRangeChanged(convertedValue, 0.0f)
            target.setDragTarget(null)
        }

        target.setCurrentValue(newValue)
    }
}
