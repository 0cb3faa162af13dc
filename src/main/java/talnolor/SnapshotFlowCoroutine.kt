/*
 * Emits the calculation's result, then reruns it whenever an applied snapshot changes a state it
 * read, emitting only values that differ from the last one. Reads are recorded into st through a
 * nested snapshot's read observer, while a global apply observer forwards candidate change sets
 * into a channel. Each loop pass drains every queued change set before deciding, so a burst of
 * applies causes at most one rerun. The observer registration is disposed when collection ends by
 * cancellation or failure.
 */
package talnolor

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector.snapshotFlow(calculation: () -> Any?) {
    val st = ScatterSet<Any>(null)
    val snapshotObserver : (Any) -> Unit = { value ->
        if (value is StateObject) value.recordReadIn(4)
        st.add(value)
    }
    val handler = createChannel<Set<Any>>(Int.MAX_VALUE)
    // Forwards applied changes that may touch a state read by the calculation
    val emitter : (Set<Any>, StateSnapshot) -> Unit = { changed, _ ->
        val observed = if (changed is ScatterSetWrapper) {
            changed.backingSet.any { it !is StateObject || it.isReadIn(4) }
        } else {
            changed.any { it !is StateObject || it.isReadIn(4) }
        }
        if (observed) handler.trySend(changed)
    }
    SnapshotKt.advanceGlobalSnapshot(SnapshotKt.noOpAction)
    synchronized(SnapshotKt.lock) {
        SnapshotKt.applyObservers = SnapshotKt.applyObservers + emitter
    }
    val registration = ApplyObserverHandle(emitter)
    try {
        val snapshot = SnapshotKt.currentSnapshot().takeNestedSnapshot(snapshotObserver)
        var currentValue : Any? = try {
            val previous = snapshot.makeCurrent()
            try {
                calculation()
            } finally {
                StateSnapshot.restoreCurrent(previous)
            }
        } finally {
            snapshot.dispose()
        }
        emit(currentValue)
        while (true) {
            var found = false
            var changes : Set<Any>? = handler.receive()
            while (changes != null) {
                val changed = changes
                // Draining continues after a match so that one recompute covers every queued
                // change set.
                found = found || st.any { changed.contains(it) }
                changes = handler.tryReceive().getOrNull()
            }
            if (found) {
                // The read set is cleared before rerunning, so states the calculation no longer
                // reads stop triggering it.
                st.clear()
                val nested = SnapshotKt.currentSnapshot().takeNestedSnapshot(snapshotObserver)
                val newValue = try {
                    val previous = nested.makeCurrent()
                    try {
                        calculation()
                    } finally {
                        StateSnapshot.restoreCurrent(previous)
                    }
                } finally {
                    nested.dispose()
                }
                if (newValue != currentValue) {
                    currentValue = newValue
                    emit(currentValue)
                }
            }
        }
    } finally {
        registration.dispose()
    }
}
