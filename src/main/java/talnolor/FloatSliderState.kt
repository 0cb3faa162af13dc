/*
 * Keeps a slider's value and drag geometry in Compose state and turns pixel drags into values
 * within valueRange. Drag input reaches dragTo through draggableState. dragTo adds the delta to
 * the stored pixel offset, maps it between half-thumb bounds of the pressOffsetState extent, and
 * lerps that fraction into valueRange. The result goes to onValueChange when one is set, otherwise
 * into rawOffset through setRawOffset, and fraction reads rawOffset back as 0..1.
 */
package talnolor

import androidx.compose.foundation.gestures.g
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.coroutineScope
import kotlin.math.max
import kotlin.math.min

class FloatSliderState(
    initialValue: Float,
    val steps: Int,
    var onValueChangeFinished: (() -> Unit)?,
    val valueRange: ClosedFloatingPointRange<Float>,
) : Draggable {
    constructor() : this(0f, 0, null, 0f..1f)

    var onValueChange: ((Float) -> Unit)? = null

    var isRtl: Boolean = false

    val rawOffset: MutableFloatState = mutableFloatStateOf(initialValue)

    /**
     * Evenly spaced fractions that include both ends: steps = 3 gives 0, 0.25, 0.5, 0.75, 1, and
     * steps = 0 gives none.
     */
    val tickFractions: FloatArray =
        if (steps == 0) FloatArray(0) else FloatArray(steps + 2) { i -> i / (steps + 1).toFloat() }

    val pressOffsetState: MutableIntState = mutableIntStateOf(0)

    val maxPx: MutableFloatState = mutableFloatStateOf(0f)

    val thumbWidth: MutableFloatState = mutableFloatStateOf(0f)

    val isDragging: MutableState<Boolean> = mutableStateOf(false)

    val onFinishedCallback = FinishedCallback()

    // The track width is still unknown here, so the initial offset is scaled into an empty range.
    val coercedValue: MutableFloatState = run {
        val start = valueRange.start
        val span = valueRange.endInclusive - start
        mutableFloatStateOf(lerp(0f, 0f, (if (span == 0f) 0f else (initialValue - start) / span).coerceIn(0f, 1f)))
    }

    /**
     * Pending pixel delta that dragTo adds once and then clears.
     */
    val accumulatedDelta: MutableFloatState = mutableFloatStateOf(0f)

    val draggableState = object : DragScope {
        override fun dragBy(pixels: Float) {
            dragTo(pixels)
        }
    }

    val mutatorMutex = DragMutex()

    /**
     * With a range of 0..10 and a rawOffset of 2.5 this gives 0.25, and an empty range gives 0.
     */
    val fraction: Float
        get() {
            val min = valueRange.start
            val max = valueRange.endInclusive
            val value = rawOffset.floatValue.coerceIn(min, max)
            val max2 = max - min
            return if (max2 == 0f) 0f else ((value - min) / max2).coerceIn(0f, 1f)
        }

    /**
     * Clamps into valueRange before snapping to tickFractions.
     */
    fun setRawOffset(value: Float) {
        val snappedValue = snapValueToTick(
            value.coerceIn(valueRange.start, valueRange.endInclusive),
            valueRange.start,
            valueRange.endInclusive,
            tickFractions,
        )
        rawOffset.floatValue = snappedValue
    }

    /**
     * With a pressOffset of 200 and a thumb of 20, the bounds are 10..190, so an offset of 100
     * gives (100 - 10) / 180 = 0.5, the middle of valueRange.
     */
    fun dragTo(delta: Float) {
        val i = 2
        val intVal = pressOffsetState.intValue
        val thumbHalf = thumbWidth.floatValue / i
        val newMax = max(intVal - thumbHalf, 0f)
        val min = min(thumbWidth.floatValue / i, newMax)

        // Accumulates the drag offset, including any pending press offset.
        val offsetBeforeSnap = coercedValue.floatValue + delta + accumulatedDelta.floatValue
        // Stores the unsnapped offset so that small deltas keep adding up across calls.
        coercedValue.floatValue = offsetBeforeSnap
        accumulatedDelta.floatValue = 0f
        val newOffset = snapValueToTick(offsetBeforeSnap, min, newMax, tickFractions)
        val span = newMax - min
        val stepDiff = (if (span == 0f) 0f else (newOffset - min) / span).coerceIn(0f, 1f)

        val lerpedValue = lerp(valueRange.start, valueRange.endInclusive, stepDiff)

        // notify the input listener
        if (lerpedValue != rawOffset.floatValue) {
            val listener = onValueChange
            if (listener != null) {
                listener(lerpedValue)
            } else {
                setRawOffset(lerpedValue)
            }
        }
    }

    override suspend fun drag(block: g) {
        // Suspends until SliderDragCoroutine and any children it starts have finished.
        coroutineScope(SliderDragCoroutine(this, block))
    }

    inner class FinishedCallback : () -> Unit {
        override fun invoke() {
            // Skips the callback while a drag is still in progress.
            if (!isDragging.value) {
                onValueChangeFinished?.invoke()
            }
        }
    }
}
