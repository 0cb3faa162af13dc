package talnolor

import kotlin.jvm.internal.Lambda

// Draws the content first, then the path on top of it.
class DrawOverlayLambda(val drawable: OverlayPath, val painterParams: SolidColor) : Lambda<Any?>(1), Func1<Any?, Any?> {
    /**
     * Runs on every draw pass; a scope that isn't an OverlayDrawScope throws on the cast.
     */
    public override operator fun invoke(p1: Any?): Any? {
        val scope = p1 as OverlayDrawScope
        scope.drawContent()
        DrawingScope.drawPath(scope, drawable, painterParams, 0f, null, 60)
        return UnitValue.INSTANCE
    }
}
