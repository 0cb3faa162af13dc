package talnolor

/**
 * Each time it runs, it passes offset, 0L, the provider's current fraction and 118 to
 * DrawingScope.drawCircleWithDefaults.
 */
class ScrollOffsetUpdater(val offset: Long, val fractionProvider: Function0<Float>) : Function1<DrawingScope, Unit> {
    override fun invoke(contentDrawScope: DrawingScope) {
        DrawingScope.drawCircleWithDefaults(contentDrawScope, offset, 0L, fractionProvider.invoke(), 118)
    }
}
