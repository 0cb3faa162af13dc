/*
 * Function object for a composable call: it keeps a transition, visibility predicate, modifier,
 * enter and exit transitions, content and change flags, and replays them with the composer it
 * receives.
 */
package talnolor

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class AnimatedContentLambda2(private val transition: Transition<Any>, private val visible: (Any) -> Boolean,
                             private val modifier: Modifier, private val enter: EnterTransition, private val exit: ExitTransition,
                             private val content: @Composable AnimatedVisibilityScope.() -> Unit, private val changed: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, force: Int) {
        // Only the stored changed flags, with the low bit set, are passed on after
        // updateChangedFlags.
        androidx.compose.animation.a.d(this.transition, this.visible, this.modifier, this.enter, this.exit, this.content, composer,
                updateChangedFlags(changed or 1))
    }
}
