/*
 * Builds a copy of an annotated text with each annotation's base style applied. It then renders
 * one clickable, hoverable box per annotated range, clipped to the range's outline when a text
 * layout is available. Each box's focus, hover and press state feeds a style-updating callback,
 * which a disposable effect registers in styleCallbacks, so the list follows the current
 * interaction state. textLayoutState is read on every render, and while it holds null the boxes
 * are not clipped.
 */
package talnolor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.platform.LocalUriHandler

import kotlin.math.min

class ContentOwner(val annotatedText: AnnotatedText) {
    val textLayoutState: MutableState<TextLayout?> = mutableStateOf(null)

    var styledText: AnnotatedText

    init {
        val builder = AnnotatedText.Builder(annotatedText)
        // Every range item must be an AnnotationEntry, or the cast throws; ranges without a base
        // style add nothing to the builder.
        val ranges = annotatedText.getRanges(annotatedText.text.length)
        for (index in ranges.indices) {
            val range = ranges[index]
            val base = (range.item as AnnotationEntry).styles()?.base
            if (base != null) {
                builder.addStyle(base, range.start, range.end)
            }
        }
        styledText = builder.build()
    }

    val styleCallbacks = SnapshotStateList<(ActionHolder) -> Unit>()

    @Composable
    fun renderSection() {
        val uriHandler = LocalUriHandler.current
        val text = styledText
        val ranges = text.getRanges(text.text.length)
        for (index in ranges.indices) {
            val range = ranges[index]
            // Clipping needs both the check to pass and a layout to be present; otherwise the path
            // is null and the box stays unclipped.
            val layout = if (ShouldClipCheck(this).invoke()) textLayoutState.value else null
            val path = if (layout != null) {
                val start = range.start
                val end = range.end
                val rangePath = layout.getPathForRange(start, end)
                val startBox = layout.getBoundingBox(start)
                // end is exclusive, so end - 1 is the range's last character.
                val endBox = layout.getBoundingBox(end - 1)
                // Moves the outline so that it starts at the origin of the range itself
                rangePath.translate(
                    -Offset(
                        if (layout.getLineForOffset(start) == layout.getLineForOffset(end)) min(endBox.left, startBox.left) else 0.0f,
                        startBox.top
                    )
                )
                // Example: for a single-line range whose start box has left 40 and top 120 and
                // whose end box has left 90, the outline moves by (-40, -120); a range spanning
                // several lines moves only vertically, by -120.
                rangePath
            } else {
                null
            }
            val clipModifier = path?.let { PathShape(it) }?.let { Modifier.clip(it) } ?: Modifier
            // One source per range, shared by hover, click and the state readers below so they all
            // observe the same interactions.
            val interactionSource = remember { MutableInteractionSource() }
            val linkModifier = clipModifier
                .then(LinkRangeModifier(LinkBoundsCalculation(this, range.start, range.end)))
                .hoverable(interactionSource)
                .pointerHoverIcon(PointerIcon.Hand)
            val onClick = remember(this, range, uriHandler) { LinkClickHandler(this, range, uriHandler) }
            // No indication is drawn, so visual feedback comes only from the registered style
            // callbacks.
            Box(linkModifier.clickable(interactionSource, indication = null, onClick = onClick))

            val focusedState = rememberFocusedState(interactionSource)
            val hoveredState = rememberHoveredState(interactionSource)
            val pressedState = rememberPressedState(interactionSource)
            val focused = focusedState.value
            val hovered = hoveredState.value
            val pressed = pressedState.value
            val entry = range.item as AnnotationEntry
            val base = entry.styles()?.base
            val pressedStyle = entry.styles()?.pressed
            val focusedStyle = entry.styles()?.focused
            val hoveredStyle = entry.styles()?.hovered
            val callback = remember(this, range, hoveredState, focusedState, pressedState) {
                LinkStyleUpdater(this, range, hoveredState, focusedState, pressedState)
            }
            // The interaction flags and styles are passed as keys, so any change disposes the
            // previous effect and registers the current callback again.
            renderWithEffect(focused, hovered, pressed, base, pressedStyle, focusedStyle, hoveredStyle, callback = callback)
        }
    }

    /**
     * Keeps the callback registered for as long as the callback and the keys stay unchanged.
     */
    @Composable
    fun renderWithEffect(vararg keys: Any?, callback: (ActionHolder) -> Unit) {
        DisposableEffect(callback, *keys) {
            styleCallbacks.add(callback)
            CallbackDisposer(this@ContentOwner, callback)
        }
    }
}
