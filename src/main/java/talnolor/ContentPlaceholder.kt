/*
 * Composable for a PlaceholderScope context that emits no UI at all.
 */
package talnolor

import androidx.compose.runtime.Composable

context(PlaceholderScope)

@Composable
internal fun ContentPlaceholder() {
    // Renders nothing.
}
