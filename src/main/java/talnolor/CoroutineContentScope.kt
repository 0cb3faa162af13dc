/*
 * Builds a draw-cache callback that creates the shape's outline from the cache size and layout
 * direction, then registers a draw step drawing that outline with the config.
 */
package talnolor

class CoroutineContentScope(
    private val measurer: OutlineShape,
    private val config: OutlineModifier.Config
) : Function1<DrawCacheScope, Any?> {
    override fun invoke(scope: DrawCacheScope): Any? {
        val constraints = scope.cacheParams.size()
        val direction = scope.cacheParams.getLayoutDirection()
        val measureResult = measurer.createOutline(constraints, direction, scope)
        val configLambda = DrawPathLambda(measureResult, config)
        return scope.onDraw(ConfigureLambda(configLambda))
    }
}
