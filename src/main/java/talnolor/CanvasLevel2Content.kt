/*
 * Adapts a composable content lambda to a three-argument call that renders it in
 * SurfaceComposables.ColumnContent for the given scope, wrapped as a remembered CanvasLvl2Body
 * lambda.
 */
package talnolor

class CanvasLevel2Content(
    private val content: ComposableContent2
) : ThreeArgFunction {
    override fun invoke(
        scopeArg: Any?,
        composerArg: Any?,
        changedArg: Any?
    ): Any {
        val scope = scopeArg as CanvasLvl2Scope
        var composer = composerArg as Composer
        var changed = (changedArg as Number).toInt()
        // When bits 0x6 are unset, records 4 if the composer reports the scope changed, otherwise
        // 2.
        if ((changed and 0x6) == 0) changed = changed or if (composer.changed(scope)) 0x4 else 0x2
        if ((changed and 0x13) == 0x12 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            SurfaceComposables.ColumnContent(
                scope,
                ComposableLambdaKt.rememberComposableLambda(
                    -1736906573,
                    CanvasLvl2Body(content),
                    composer
                ),
                composer,
                changed and 0xe or 0x30
            )
        }
        return Unit
    }
}
