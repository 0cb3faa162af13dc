/*
 * Runs the given composable content once, passing the plain Modifier companion.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ComposableContentLambda9(content: @Composable (Modifier) -> Unit) {
    content(Modifier)
}
