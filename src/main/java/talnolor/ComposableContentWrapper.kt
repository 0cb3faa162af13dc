/*
 * Wraps an item, a modifier and a content lambda into a no-argument composable that renders them
 * through renderItems.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ComposableContentWrapper(
    val item: DerivValue,
    val modifier: Modifier,
    val content: @Composable (DerivValue) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        renderItems(item, modifier, content)
    }
}
