package talnolor

open class MutableLongStateImpl : StateObjectImpl(), LongValueProperty, SnapshotMutableState<Long> {
    /**
     * A class representing the actual value held by [MutableLongStateImpl].
     *
     * @see MutableLongStateImpl
     */
    class LongStateRecord(
        value: Long
    ) : StateRecord() {
        /**
         * The value held by this record.
         */
        var value: Long = value

        /**
         * Copies the value of the given record into this record.
         *
         * @param value the other record to copy value from.
         */
        override fun assign(value: StateRecord) {
            // A record of any other type throws ClassCastException.
            this.value = (value as LongStateRecord).value
        }

        /**
         * @return a new [LongStateRecord] with the current value
         */
        override fun create(): StateRecord = LongStateRecord(value)
    }

    /**
     * The first record of the state object.
     */
    lateinit var record: LongStateRecord

    /**
     * The current value of this state object; writing a different value records it in the current snapshot.
     */
    override var longValue: Long
        get() = readable(record, this).value
        set(value) {
            val currentRecord = current(record)
            // Writing an equal value does nothing: no record is overwritten and no write is
            // reported.
            if (currentRecord.value != value) {
                val firstRecord = record
                val snapshot: Snapshot
                // The snapshot lookup and the record overwrite happen together under the lock, so
                // the value lands in the snapshot that was current.
                synchronized(lock) {
                    snapshot = currentSnapshot()
                    overwritableRecord(firstRecord, this, snapshot, currentRecord).value = value
                }
                // Observers are notified after the lock is released.
                notifyWrite(snapshot, this)
            }
        }

    /**
     * Replaces the first record of this state object.
     */
    override fun prependStateRecord(value: StateRecord) {
        // record must be set before longValue is read or written. Otherwise lateinit throws
        // UninitializedPropertyAccessException.
        record = value as LongStateRecord
    }

    override val policy: SnapshotMutationPolicy<Long>
        get() {
            qmb.j()
            return ckb.b
        }

    /**
     * Returns the first record of this state object.
     */
    override val firstStateRecord: StateRecord get() = record

    override fun mergeRecords(
        previous: StateRecord,
        current: StateRecord,
        applied: StateRecord
    ): StateRecord? {
        // Concurrent writes merge only when both sides wrote the same value. null reports a
        // conflict that cannot be merged.
        return if ((current as LongStateRecord).value == (applied as LongStateRecord).value) {
            current
        } else {
            null
        }
    }

    /**
     * Shows the value seen in the current snapshot.
     */
    override fun toString(): String =
        "MutableLongState(value=${current(record).value})@${hashCode()}"
}
