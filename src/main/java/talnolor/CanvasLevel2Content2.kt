/*
 * Composable that shows a canvas label's text as a section through the given renderer.
 */
package talnolor

import androidx.compose.runtime.Composable

@Composable
fun CanvasLevel2Content2(
    canvasRenderer: NextGenMenuSection,
    label: CanvasLabel,
    scope: CanvasScope
) {
    val text = label.text
    canvasRenderer.showSection(
        scope,
        text
    )
}
