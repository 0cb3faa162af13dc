/*
 * Composable body that provides the current value of colorsState as the theme color local around a
 * lambda built from modifierState and content, skipping the whole group when the changed bits
 * report no change and the composer is skipping.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

class ThemedContentLambda2(
    val colorsState: State<ColorValues>,
    val modifierState: ContentModifier,
    val content: ComposableContent
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ThemeProvider(
                value = ThemeLocals.color.provides(colorsState.value),
                content = createComposableLambda(
                    -1699085201,
                    ComposeContentLambda4(modifierState, content),
                    composer
                ),
                composer = composer,
                changed = 56
            )
        }
    }
}
