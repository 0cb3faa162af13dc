/*
 * Passes the canvas and draw size to the host's onDraw callback. When the callback is null,
 * nothing is drawn.
 */
package talnolor

public class DrawCallbackLambda(
    val host: DrawHost,
) : Function1<DrawingScope, Unit> {
    override fun invoke(scope: DrawingScope) {
        val canvas = scope.drawContext().canvas()
        val onDraw = host.onDraw
        if (onDraw != null) {
            onDraw.invoke(canvas, scope.drawContext().size)
        }
    }
}
