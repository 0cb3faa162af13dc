/*
 * A draw callback that saves the drawing scope, makes one helper draw call with its stored style,
 * times and paint plus fixed arguments, then restores the scope.
 */
package talnolor

class TimedShapeLambda(
    val style: SolidColor,
    val startTime: Long,
    val endTime: Long,
    val shape: Paint
): (DrawingScope) -> Unit {
    override fun invoke(p1: DrawingScope) {
        p1.save()
        DrawingHelpers.drawBitmapWithDefaults(
            p1,
            style,
            startTime,
            endTime,
            0.0f,
            shape,
            null,
            104
        )
        p1.restore()
    }

}
