/*
 * Holds a value in a chain of state records, which are read through readable and written through
 * withCurrent and withMutable. The given equivalence skips writes of equivalent values and decides
 * whether concurrent changes merge.
 */
package talnolor

class SnapshotState<T> (
    value: T,
    private val equivalence: Equivalence<T>,
) : StateObjectBase(), FlowHolder<T> {
    /**
     * If a snapshot is current at construction, a second record with id 1 is chained after the
     * first. Both records hold the initial value.
     */
    private var next: StateRecord<T> = StateRecord<T>(value).also {
        if (currentSnapshot() != null) {
            it.next = StateRecord<T>(value).apply { id = 1 }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun setFirstStateRecord(value: StateRecordBase) {
        next = value as StateRecord<T>
    }

    override fun getFirstStateRecord() = next

    override fun getFlow(): Equivalence<T> = equivalence

    @Suppress("UNCHECKED_CAST")
    override fun mergeRecords(
        previous: StateRecordBase,
        current: StateRecordBase,
        applied: StateRecordBase
    ): StateRecordBase? = when {
        // Conflicting changes merge only when the current and applied values are equivalent, in
        // which case current is kept. Otherwise null is returned.
        equivalence.areEquivalent((current as StateRecord<T>).value, (applied as StateRecord<T>).value) -> current
        else -> null
    }

    override var value: T
        get() = next.readable(this).value
        set(value) = next.withCurrent {
            // Setting an equivalent value writes nothing, so no mutable record is taken.
            if (!equivalence.areEquivalent(it.value, value)) {
                next.withMutable(this, it) { record -> record.value = value }
            }
        }

    override fun toString(): String = "MutableState(value=${next.withCurrent { it.value }})@${hashCode()}"

    class StateRecord<T>(var value: T) : StateRecordBase() {
        override fun assign(other: StateRecordBase) { value = (other as StateRecord<T>).value }

        override fun create(): StateRecordBase = StateRecord(value)
    }
}
