/*
 * Draw callback that fetches the time source on each draw and passes it to ColorUtils4.drawPath.
 */
package talnolor

class DrawPathLambda(
    private val paint: PathShape,
    private val timeSource: TimeSourceHolder,
) : (DrawingScope) -> Unit {
    override fun invoke(scope: DrawingScope) {
        val timeSource = timeSource.get()
        ColorUtils4.drawPath(scope, paint, timeSource)
    }
}
