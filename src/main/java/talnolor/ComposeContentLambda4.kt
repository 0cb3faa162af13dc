/*
 * Composable body that skips its group when (changed and 3) == 2 and the composer is skipping.
 * Otherwise it provides the values held by LocalValues around a composable lambda that wraps state
 * and content.
 */
package talnolor

class ComposeContentLambda4(val state: Modifier, val content: ComposableContent2) : (Composer, Int) -> Unit {
    public override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            DefaultValuesProvider.provide(
                (composer.consume(LocalValues) as ValuesHolder).values,
                ComposableLambdaKt.composableLambda(-630330208,
                    ComposableContentLambda2(this.state, this.content),
                    composer
                ),
                composer, 48
            )
        }
    }
}
