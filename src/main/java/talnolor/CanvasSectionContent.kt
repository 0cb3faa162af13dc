/*
 * Composable that runs only with a CanvasSectionScope in context and renders CanvasContent and
 * nothing else.
 */
package talnolor

import androidx.compose.runtime.Composable

context(CanvasSectionScope)

@Composable
internal fun CanvasSectionContent() {
    CanvasContent()
}
