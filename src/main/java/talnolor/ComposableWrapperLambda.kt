/*
 * Renders stored composable content through KeyedContent, always passing the key fixed at
 * construction.
 */
package talnolor

import androidx.compose.runtime.Composable

class ComposableWrapperLambda(
    private val key: Long,
    private val content: @Composable () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        KeyedContent(key, content)
    }
}
