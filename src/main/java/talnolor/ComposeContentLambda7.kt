/*
 * Composable body that either calls the platform composition helper with state.owner and content
 * or skips its group when Compose reports no change.
 */
package talnolor

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class ComposeContentLambda7(private val state: ComposeState, private val content: ComposableContent2): Lambda<Unit>(2), Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, changed: Int) {
        // The content is skipped only when the low two bits of changed equal 2 and the composer is
        // skipping; otherwise it is recomposed.
        if ((changed and 3) != 2 || !composer!!.skipping) {

            androidx.compose.ui.platform.d.a(state.owner, content, composer, 0)
        } else {
            composer!!.skipToGroupEnd()
        }
    }
}
