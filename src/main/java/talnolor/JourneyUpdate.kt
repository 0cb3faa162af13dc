/*
 * Suspending gesture helpers that read pointer states from an Updater. awaitSettled polls until
 * the pointers settle. processUpdate keeps a running tap count in a TapTracker and uses it to
 * choose a TransformerFactory strategy for the BoundsFilter. collectAndNotify reports a seek, then
 * a stop or cancel, to a TimerCallback. Both wait through GestureTimer and consume lifted pointers
 * on success.
 */
package talnolor

import java.util.concurrent.CancellationException

/**
 * Loops forever until a state arrives in which every pointer passes isDownUnheld; a state with no
 * pointers returns at once.
 */
suspend fun awaitSettled(updater: Updater): PointerState {
    while (true) {
        val state = updater.nextState(UpdateLane.Main)
        if (state.pointers.all { ParcelWriter.isDownUnheld(it) }) return state
    }
}

suspend fun processUpdate(updater: Updater, filter: BoundsFilter, tap: TapTracker, state: PointerState) {
    // Expects at least one pointer, since index 0 throws on an empty list.
    val mt = state.pointers[0]
    val c = tap.last
    // Consecutive taps close enough in time and position raise the tap count
    if (c != null) {
        val l = mt.timestamp - c.timestamp
        val style = tap.style
        // The tap only counts as a repeat when the timestamp gap is below the style's
        // getFillColor() value.
        if (l < style.getFillColor()) {
            val a2 = GestureTimer.SLOP_FACTOR
            // The distance allowed is widened by SLOP_FACTOR when the previous tap's type equals
            // 2.
            val f1 = if (ErrorPolicy.intsEqual(c.type, 2)) style.getAlpha() * a2 else style.getAlpha()
            if (Offset.getDistance(Offset.minus(c.position, mt.position)) < f1) tap.count++
            else tap.count = 1
        } else tap.count = 1
    } else tap.count = 1
    tap.last = mt
    val mt1 = state.pointers[0]
    val b1 = tap.count
    // A count of 1 selects DEFAULT_STRATEGY, 2 selects ROUNDING_STRATEGY, and 3 or more selects
    // CENTER_STRATEGY.
    val c1: TransformerFactory = when (b1) {
        1 -> TransformerFactory.Strategies.DEFAULT_STRATEGY
        2 -> TransformerFactory.Strategies.ROUNDING_STRATEGY
        else -> TransformerFactory.Strategies.CENTER_STRATEGY
    }
    // An out-of-bounds position returns here, so filter.complete() is skipped.
    if (!filter.isWithin(mt1.position, c1)) return
    val c5b1 = PredicateRemovalLambda(filter, c1)
    val h = GestureTimer.awaitPredicate(updater, mt1.timeout, c5b1)
    if (h) {
        for (mt2 in updater.currentState().pointers)
            if (ParcelWriter.isUpHeldNotDown(mt2)) mt2.consume()
    }
    filter.complete()
}

suspend fun collectAndNotify(updater: Updater, callback: TimerCallback, state: PointerState) {
    try {
        val h = state.pointers.first()
        // If no event arrives within the first pointer's timeout, nothing is reported.
        val mt = GestureTimer.awaitWithin(updater, h.timeout) ?: return
        val c = mt.position
        val style = updater.markerStyle()
        val f1 = if (ErrorPolicy.intsEqual(h.type, 2)) style.getAlpha() * GestureTimer.SLOP_FACTOR else style.getAlpha()
        // A move of at least the slop distance ends the gesture silently, with neither seek nor
        // cancel.
        if (Offset.getDistance(Offset.minus(h.position, c)) >= f1) return
        callback.onSeek(c)
        val a2 = mt.timeout
        val f5b1 = TimestampUpdateLambda(callback)
        val result = GestureTimer.awaitPredicate(updater, a2, f5b1)
        if (result) {
            for (mt2 in updater.currentState().pointers)
                if (ParcelWriter.isUpHeldNotDown(mt2)) mt2.consume()
            callback.onStop()
        } else callback.onCancel()
    } catch (e: CancellationException) {
        // Reports the cancel before rethrowing, so coroutine cancellation still propagates.
        callback.onCancel()
        throw e
    }
}

/**
 * Returns true for a state with no pointers.
 */
fun allHaveFlag(state: PointerState): Boolean =
    state.pointers.all { ErrorPolicy.intsEqual(it.type, 2) }
