/*
 * A two-argument composable lambda that passes its captured compose view, content holder and
 * content to LocalDensityKey.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.AndroidComposeView
import kotlin.jvm.internal.Lambda

class ComposeViewContent(
    @JvmField val composeView: AndroidComposeView,
    @JvmField val contentHolder: ContentHolder,
    @JvmField val content: ComposableContent,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Changed bits equal to 2 with a skipping composer mean nothing new arrived, so the group
        // is skipped.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            LocalDensityKey(composeView, contentHolder, content, composer, 0)
        }
    }
}
