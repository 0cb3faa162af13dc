package talnolor

object ComposableContentLambda {

    @JvmField
    val emptyContent = ComposableLambdaHolder(-1741544742, EmptyContentLambda, false)

    // Content that only skips its group when recomposition allows it
    object EmptyContentLambda : Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) {
            // If skipping is not allowed, the body runs and emits nothing.
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    }
}
