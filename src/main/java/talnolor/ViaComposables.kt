/*
 * Builds a vertically draggable sheet and its small handle bar. ViaSlider measures its own height
 * and its content's height through onSizeChanged, maps the requested FlyoutState2 to a vertical
 * offset with sliderOffset, and animates there. During a drag the sheet follows the finger. On
 * release it picks the nearest state in the fling direction and hands it to snapExtremities rather
 * than moving on its own; it only animates again once a new state arrives.
 */
package talnolor

import android.view.ViewConfiguration
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.math.roundToInt

@Composable
fun ViaSpacer() {
    // A fixed 36 by 5 dp bar, 5 dp below the top, with fully rounded ends from the 100 percent
    // corner radius.
    Box(
        ViaSliderScope.modifier()
            .padding(top = 5.dp)
            .width(36.dp)
            .height(5.dp)
            .background(Color(1024528664), RoundedCornerShape(100))
    )
}

/**
 * Renders a vertically draggable container that hosts [contents] and moves to the offset
 * belonging to [state]. When a drag ends, [snapExtremities] receives the state to move to.
 **/
@Composable
fun ViaSlider(
    ctx: FlyoutStateOwner,
    state: FlyoutState2,
    sliderHeight: Int,
    scrollEnabled: Boolean,
    contents: ComposableContent2,
    snapExtremities: (FlyoutState2) -> Unit,
    scrollToMatchingElement: (Int) -> Unit
) {
    // Both heights start at 0 and are only filled by the onSizeChanged callbacks below, so the
    // first offsets are computed as if nothing were measured.
    val containerHeight = remember { mutableIntStateOf(0) }
    val contentHeight = remember { mutableIntStateOf(0) }
    val dragOffset = remember {
        // The initial value is computed once; each drag start overwrites it with the current
        // animated position.
        mutableFloatStateOf(sliderOffset(state, containerHeight.intValue, contentHeight.intValue, sliderHeight))
    }
    val dragging = remember { mutableStateOf(false) }
    val animatedOffset = remember {
        Animatable(sliderOffset(state, containerHeight.intValue, contentHeight.intValue, sliderHeight))
    }
    // Raw drag deltas accumulate in pixels, so dragging down (positive delta) increases the offset
    // and lowers the sheet.
    val draggableState = rememberDraggableState { delta -> dragOffset.floatValue += delta }
    // Recomputed on every recomposition, so it changes whenever the state or either measured
    // height changes.
    val targetOffset = sliderOffset(state, containerHeight.intValue, contentHeight.intValue, sliderHeight)

    // Restarts whenever targetOffset changes, cancelling a running animation. Once it settles, the
    // visible sheet height is reported, e.g. a 1000 px container at offset 600 gives 400.
    LaunchedEffect(targetOffset) {
        animatedOffset.animateTo(targetOffset)
        scrollToMatchingElement(containerHeight.intValue - targetOffset.roundToInt())
    }

    val minFlingVelocity = ViewConfiguration.get(LocalContext.current).scaledMinimumFlingVelocity

    Box(
        Modifier
            .onSizeChanged { containerHeight.intValue = it.height }
            .offset {
                // Uses the finger-driven offset while dragging and the animated one otherwise, so
                // no animation fights the drag.
                IntOffset(0, (if (dragging.value) dragOffset.floatValue else animatedOffset.value).roundToInt())
            }
            .clip(
                RoundedCornerShape(
                    topStart = ViaTheme.dimensions.sheet.cornerRadius,
                    topEnd = ViaTheme.dimensions.sheet.cornerRadius
                )
            )
            .background(ViaTheme.colors.sheet.background)
            .draggable(
                draggableState,
                Orientation.Vertical,
                onDragStarted = {
                    dragOffset.floatValue = animatedOffset.value
                    dragging.value = true
                },
                onDragStopped = { velocity ->
                    val offset = dragOffset.floatValue
                    animatedOffset.snapTo(offset)
                    dragging.value = false
                    val candidates = FlyoutState2.values().associateWith {
                        // Every state's offset is computed from the heights measured at release
                        // time.
                        sliderOffset(it, containerHeight.intValue, contentHeight.intValue, sliderHeight)
                    }
                    val reachable = when {
                        // A slow release or disabled scrolling keeps all states, so the nearest
                        // one wins regardless of direction.
                        !scrollEnabled || abs(velocity) < minFlingVelocity -> candidates
                        // A positive velocity means a downward fling, so only states at or below
                        // the current position remain. With offsets 1000, 700 and 200 and a
                        // release at 500, only 1000 and 700 stay and 700 is chosen.
                        velocity > 0 -> candidates.filterValues { it >= offset }
                        else -> candidates.filterValues { it <= offset }
                    }.ifEmpty { candidates }
                    snapExtremities(reachable.minBy { abs(it.value - offset) }.key)
                }
            )
    ) {
        // The inner box measures only the content, which feeds the content-dependent offsets for
        // ordinals 2 and 3.
        Box(Modifier.onSizeChanged { contentHeight.intValue = it.height }) {
            contents.invoke(ctx)
        }
    }
}

/**
 * Offsets count down from the container's top edge. ViaSlider passes the container height as
 * minScrollOffset, the content height as maxScrollOffset and sliderHeight as width. With 1000, 800
 * and 300, ordinal 0 gives 1000 (pushed fully down), ordinal 1 gives 700 and ordinal 3 gives 200.
 * Ordinal 2 subtracts the result of FloatRanges.coerce applied to half the smaller height and
 * width.
 */
fun sliderOffset(state: FlyoutState2, minScrollOffset: Int, maxScrollOffset: Int, width: Int): Float =
    when (state.ordinal) {
        0 -> minScrollOffset.toFloat()
        1 -> minScrollOffset.toFloat() - width.toFloat()
        2 -> minScrollOffset.toFloat() - FloatRanges.coerce(minOf(maxScrollOffset, minScrollOffset) / 2f, width.toFloat())
        3 -> minScrollOffset.toFloat() - minOf(maxScrollOffset, minScrollOffset).toFloat()
        else -> throw NoWhenBranchMatchedException()
    }
