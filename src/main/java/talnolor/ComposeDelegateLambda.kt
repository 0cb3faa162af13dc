/*
 * Re-runs one of two composable calls with the captured target, content and flags. The kind value
 * picks which call, and the incoming changed argument is ignored.
 */
package talnolor

import androidx.compose.ui.platform.AndroidComposeView

class ComposeDelegateLambda(
    private val target: Any,
    private val content: ComposableContent2,
    private val changed: Int,
    private val kind: Int
) : (ComposerHandle, Int) -> Unit {
    override fun invoke(composer: ComposerHandle, changed0: Int) {
        // Kind 0 casts target to AndroidComposeView, and any other kind casts it to
        // androidx.compose.ui.f, so a target of the wrong type throws ClassCastException.
        when (kind) {
            0 -> {
                val updatedFlags = ChangedFlags.updateChangedFlags(changed or 1)
                androidx.compose.ui.platform.d.a(target as AndroidComposeView, content, composer, updatedFlags)
            }
            else -> {
                val updatedFlags = ChangedFlags.updateChangedFlags(changed or 1)
                ComposeContainer.ContentBox(target as androidx.compose.ui.f, content, composer, updatedFlags)
            }
        }
    }
}
