/*
 * Wraps the given content in a Box tagged with layout id "Container" that aligns its children to
 * the top start.
 */
package talnolor

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId

@Composable
fun ContainerComposable(
    content : @Composable () -> Unit
) {
    // Incoming minimum constraints also bind the content.
    return Box(Modifier.layoutId("Container"), contentAlignment = Alignment.TopStart, propagateMinConstraints = true) {
        content()
    }
}
