/*
 * Caches the result of a calculation as a snapshot state object and reruns it only when the state
 * objects it read have changed. Every read goes through computeRecord. It reuses a record when
 * isValid finds the snapshot id and write count unchanged, or the dependency hash still matching.
 * Otherwise it reruns the calculation under a read observer that records each state object read,
 * together with its nesting depth. A thread-local counter tracks that depth, so only direct reads,
 * at index 1, feed computeDependencyHash. A result gets a fresh overwritable record unless the
 * policy finds it equivalent to the old value.
 */
package talnolor

import kotlin.math.min

class DerivedStateImpl<T>(
    private val calculation: () -> T,
    private val policy: SnapshotMutationPolicy<T>?,
) : StateObjectImpl(), DerivedState2<T> {

    /**
     * Head of this object's record chain; setFirstRecord replaces it.
     */
    private var firstRecord: DerivedRecord<T> = DerivedRecord()

    fun computeRecord(
        record: DerivedRecord<T>,
        snapshot: Snapshot,
        forceDependencyReads: Boolean,
        calc: () -> T,
    ): DerivedRecord<T> {
        var resultRecord = record
        if (record.isValid(this, snapshot)) {
            // Replays the cached dependencies to the snapshot's read observer, so an outer
            // observer still sees them. The thread-local depth is set to each dependency's stored
            // offset while it is replayed.
            if (forceDependencyReads) {
                notifyObservers(this) {
                    val deps = record.dependencies
                    val tl = SnapshotThreadLocal.get() ?: IntRef(0).also { SnapshotThreadLocal.set(it) }
                    val lastReadIndex = tl.element
                    deps.forEach { state, readIndex ->
                        tl.element = lastReadIndex + readIndex
                        snapshot.readObserver?.invoke(state)
                    }
                    tl.element = lastReadIndex
                }
            }
            return record
        }

        // Maps each state object read to the smallest depth at which it was seen.
        val newDependencies = MutableObjectIntMap<StateObject>()
        val tl = SnapshotThreadLocal.get() ?: IntRef(0).also { SnapshotThreadLocal.set(it) }
        val lastReadIndex = tl.element
        val readObserver: (Any) -> Unit = readObserver@{ state ->
            if (state === this) {
                error("A derived state calculation cannot read itself")
            }
            if (state is StateObject) {
                // Depth relative to this calculation. For example, with lastReadIndex 0 the
                // counter is set to 1, so a direct read records 1 and a read inside a nested
                // derived calculation records 2.
                val readIndex = tl.element - lastReadIndex
                newDependencies[state] = min(readIndex, newDependencies.getOrDefault(state, Int.MAX_VALUE))
            }
        }
        val result = notifyObservers(this) {
            // Raises the depth by one while the calculation runs and restores it afterwards, so
            // nested derived states record deeper indexes.
            tl.element = lastReadIndex + 1
            val value = Snapshot.observe(calc, readObserver)
            tl.element = lastReadIndex
            value
        }

        sync {
            val currentSnapshot = currentSnapshot()
            // Makes a new record when there is no value yet, no policy, or the policy reports a
            // change. Otherwise it keeps the old record and only refreshes its dependencies and
            // hash.
            if (record.value === DerivedRecord.unsetValue || policy == null || !policy.areEquivalent(result, record.value as T)) {
                val first = firstRecord
                val newRecord = sync {
                    newOverwritableRecord(first, this).also {
                        it.assign(first)
                        it.snapshotId = currentSnapshot.id
                    }
                } as DerivedRecord<T>
                newRecord.dependencies = newDependencies
                newRecord.validHash = newRecord.computeDependencyHash(this, currentSnapshot)
                newRecord.value = result
                resultRecord = newRecord
            } else {
                record.dependencies = newDependencies
                record.validHash = record.computeDependencyHash(this, currentSnapshot)
            }
        }

        val level = SnapshotThreadLocal.get()
        // Only the outermost evaluation, at depth 0, stamps the record as valid for the current
        // snapshot id and write count.
        if (level != null && level.element == 0) {
            val currentSnapshot = currentSnapshot()
            currentSnapshot.notifyObjectsInitialized()
            sync {
                val newSnapshot = currentSnapshot()
                resultRecord.validSnapshotId = newSnapshot.id
                resultRecord.validWriteCount = newSnapshot.writeCount
            }
        }
        return resultRecord
    }

    @Suppress("UNCHECKED_CAST")
    override fun getCurrentRecord(): DerivedRecord<T> {
        val snapshot = currentSnapshot()
        // Unlike getValue, this does not replay dependency reads to observers.
        return computeRecord(readable(firstRecord, snapshot), snapshot, false, calculation)
    }

    override fun setFirstRecord(record: StateRecord) {
        firstRecord = record as DerivedRecord<T>
    }

    override fun getPolicy(): SnapshotMutationPolicy<T>? = policy

    override fun getFirstRecord(): StateRecord = firstRecord

    override fun getValue(): T {
        // Reports this object as read before computing, then forces dependency reads so the
        // observer also sees what the calculation depends on.
        currentSnapshot().readObserver?.invoke(this)

        val snapshot = currentSnapshot()
        val record = readable(firstRecord, snapshot)
        return computeRecord(record, snapshot, true, calculation).value as T
    }

    override fun toString(): String {
        currentReadable(firstRecord)
        // Shows the cached value only when it is still valid, without recomputing it.
        val derivedRecord = currentReadable(firstRecord)
        return "DerivedState(value=${
            if (derivedRecord.isValid(this, currentSnapshot())) {
                derivedRecord.value.toString()
            } else {
                "<Not calculated>"
            }
        })@${hashCode()}"
    }

    class DerivedRecord<T> : StateRecord() {
        /**
         * Snapshot id and write count at the last validation; a match lets isValid skip rehashing.
         */
        var validSnapshotId: Int = 0
        var validWriteCount: Int = 0
        var validHash: Int = 0
        /**
         * State objects read by the last calculation, mapped to their read depth.
         */
        var dependencies: ObjectIntMap<StateObject> = emptyObjectIntMap()
        /**
         * The unsetValue sentinel marks a record that was never computed, which is never valid.
         */
        var value: Any? = unsetValue

        /**
         * Copies the dependencies, value and hash, but not the validation stamps, so a copy starts
         * unstamped.
         */
        override fun assign(value: StateRecord) {
            val derivedRecord = value as DerivedRecord<T>
            dependencies = derivedRecord.dependencies
            this.value = derivedRecord.value
            this.validHash = derivedRecord.validHash
        }

        override fun newRecord(): StateRecord {
            return DerivedRecord<T>()
        }

        fun isValid(
            derivedState: DerivedStateImpl<*>,
            snapshot: Snapshot,
        ): Boolean {
            // When the snapshot has changed, the hash is recomputed. Only a matching hash
            // re-stamps the record; a mismatch short-circuits and leaves the stamps untouched.
            val snapshotChanged = sync { validSnapshotId != snapshot.id || validWriteCount != snapshot.writeCount }
            return value !== unsetValue &&
                (!snapshotChanged || validHash == computeDependencyHash(derivedState, snapshot)) &&
                if (snapshotChanged) {
                    sync {
                        validSnapshotId = snapshot.id
                        validWriteCount = snapshot.writeCount
                    }
                    true
                } else {
                    true
                }
        }

        fun computeDependencyHash(
            derivedState: DerivedStateImpl<*>,
            snapshot: Snapshot,
        ): Int {
            val deps = sync { dependencies }
            // An empty map returns the seed 7, the same value a loop with no direct reads would
            // give.
            if (deps.size == 0) return 7
            var hash = 7
            notifyObservers(derivedState) {
                deps.forEach { stateObject: StateObject, readIndex: Int ->
                    // Only objects read directly by this calculation contribute to the hash
                    if (readIndex == 1) {
                        // Nested derived states are brought up to date first, so the hash reflects
                        // their current record.
                        val record = when (stateObject) {
                            is DerivedStateImpl<*> -> {
                                val derived = stateObject as DerivedStateImpl<Any?>
                                derived.computeRecord(readable(derived.firstRecord, snapshot), snapshot, false, derived.calculation)
                            }
                            else -> readable(stateObject.getFirstRecord(), snapshot)
                        }
                        // With one direct dependency the hash is 31 * (31 * 7 + identity) +
                        // snapshotId, so a new record or a newer snapshot id changes it.
                        hash = 31 * hash + System.identityHashCode(record) // hash for object id
                        hash = 31 * hash + record.snapshotId
                    }
                }
            }
            return hash
        }

        companion object {
            val unsetValue = Any()
        }
    }
}
