package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReusableContentHost
import androidx.compose.runtime.State

/**
 * The flag is read during composition, so changing it recomposes this host.
 */
@Composable
fun BooleanGatedContent(flagState: State<Boolean>, content: @Composable () -> Unit) {
    // Content stays composed but is deactivated while the flag is false.
    ReusableContentHost(flagState.value) {
        content()
    }
}
