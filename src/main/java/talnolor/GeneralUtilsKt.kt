package talnolor

import kotlin.coroutines.CoroutineContext

/**
 * Returns the bounds of the character at [offset], narrowed to a strip as wide as the default spacing at its left
 * edge, mirrored within [width] when [rtl] is set.
 *
 * @return The adjusted chart bounds
 */
fun adjustBounds(
    density: DensityScope,
    offset: Int,
    text: TransformedText,
    layout: TextLayout?,
    rtl: Boolean,
    width: Int,
): ChartBounds {
    val bb = layout?.getBoundingBox(text.offsetMapping.originalToTransformed(offset)) ?: ChartBounds.EMPTY
    val spacing = density.dpToRoundedPx(ChartConstants.DEFAULT_SPACING)
    // Under right-to-left both edges are mirrored from the left edge, so the strip keeps the width
    // of one spacing.
    return bb.copy(
        left = if (rtl) width - bb.left - spacing else bb.left,
        right = if (rtl) width - bb.left else bb.left + spacing,
    )
}

/**
 * Returns false if [state] is empty. Otherwise, when [listener] asks for a request, waits for the first result of the
 * request flow and returns whether it is true; else returns true.
 */
suspend fun requestIfNeeded(listener: ListenerInterface, state: RequestState): Boolean {
    if (state.isEmpty()) {
        return false
    }
    if (listener.shouldRequest(state)) {
        // A missing or null first result counts as false.
        return createCallbackFlow(RequestFlowBlock(listener, state, null)).awaitFirst() == true
    }
    return true
}

/**
 * Scores every run of five or more equal cells: three for the run plus one for each cell past five.
 * With [verticalAxis] the runs follow the second index of [PenaltyGrid.cells], else the first.
 */
fun computeRunPenalty(grid: PenaltyGrid, verticalAxis: Boolean): Int {
    val passes = if (verticalAxis) grid.height else grid.width
    val length = if (verticalAxis) grid.width else grid.height
    var penalty = 0
    for (pass in 0 until passes) {
        var matchCount = 0
        // -1 starts the run so the first cell always opens a new one, unless that cell is itself
        // -1.
        var prev: Byte = -1
        for (index in 0 until length) {
            val bt = if (verticalAxis) grid.cells[pass][index] else grid.cells[index][pass]
            if (bt == prev) {
                matchCount++
            } else {
                if (matchCount >= 5) {
                    // A run of five cells scores 3 and each cell past five adds one, which is
                    // matchCount - 2; for seven cells that is 5.
                    penalty += matchCount - 2
                }
                matchCount = 1
                prev = bt
            }
        }
        // A run reaching the end of the line has no differing cell to close it, so it is scored
        // here.
        if (matchCount >= 5) {
            penalty += matchCount - 2
        }
    }
    return penalty
}

fun handleCoroutineException(context: CoroutineContext, e: Throwable) {
    // use each registered handler
    ExceptionHandlers.handlers.forEach { handler ->
        try {
            handler.handleException(context, e)
        } catch (t: Throwable) {
            // If the handler rethrew the same exception it is passed on as is; otherwise the
            // handler's failure wraps it and keeps the original as suppressed.
            val cause = if (e === t) e else RuntimeException("Exception while trying to handle coroutine exception", t).apply { addSuppressed(e) }
            val thread = Thread.currentThread()
            thread.uncaughtExceptionHandler.uncaughtException(thread, cause)
        }
    }
    // use thread's handler
    val currentThread = Thread.currentThread()
    try {
        // Adding the coroutine trace is best effort; a failure here must not stop delivery to the
        // thread's handler.
        e.addSuppressed(CoroutineTrace(context))
    } catch (unused: Throwable) {
        // ignore
    }
    currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, e)
}
