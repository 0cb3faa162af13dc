/*
 * Forwards each drag offset's packed value to the callback and ignores the pointer change.
 */
package talnolor

class TimeUpdateLambda(private val target: TimerCallback) : Function2<DragPointerChange, DragOffset, Unit> {
    override fun invoke(p1: DragPointerChange, p2: DragOffset) {
        target.onProgress(p2.packedValue)
    }
}
