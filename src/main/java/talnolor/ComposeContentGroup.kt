/*
 * Wraps a list of composable lambdas as a single composable; invoking it composes each lambda in
 * list order under its own node.
 */
package talnolor

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReusableComposeNode
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.ui.node.ComposeUiNode

class ComposeContentGroup(val contents: List<@Composable () -> Unit>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        contents.forEach { content ->
            // Each content gets its own virtual layout node.
            val compositeKeyHash = currentCompositeKeyHash
            ReusableComposeNode<ComposeUiNode, Applier<Any>>(
                factory = ComposeUiNode.VirtualConstructor,
                update = {
                    set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                },
                content = content
            )
        }
    }
}
