/*
 * Captures the arguments of one a.b call so that it can be run again as a two-argument lambda with
 * the current Composer.
 */
package talnolor

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.a
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class AnimatedContentHost(
    private val scope: LayoutScope,
    private val visible: Boolean,
    private val modifier: Modifier,
    private val enter: EnterTransition,
    private val exit: ExitTransition,
    private val label: String?,
    private val content: ComposableContent,
    private val changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The changedFlags argument is not used. The stored changed value gets its lowest bit set
        // before RecomposeFlags.update; for example, 4 becomes 5.
        a.b(scope, visible, modifier, enter, exit, label, content, composer, RecomposeFlags.update(changed or 1))
    }
}
