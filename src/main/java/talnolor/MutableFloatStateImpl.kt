/*
 * Holds a Float in FloatStateRecord records that hmb resolves per snapshot. k reads the record
 * that the current snapshot sees. g gets a writable record under the hmb.c lock, sets it, then
 * reports the change through hmb.n. i decides how conflicting writes merge. stateRecord is
 * lateinit, so it must be set, for example through Q, before any read or write.
 */
package talnolor

open class MutableFloatStateImpl : frb(), kp8, nmb<Float> {
    lateinit var stateRecord: FloatStateRecord

    final override fun Q(value: grb) {
        this.stateRecord = value as FloatStateRecord
    }

    final override fun a(): pmb<Float> {
        qmb.j()
        return ckb.b
    }

    final override fun e(): grb? {
        return stateRecord
    }

    final override fun g(value: Float) {
        val record = hmb.i(this.stateRecord)

        // Equal values skip the write, so no record is created and no change is reported. The
        // comparison follows IEEE rules: 0.0 and -0.0 count as equal, while NaN never equals
        // itself and is always rewritten.
        if (record.value != value) {
            val currentRecord = this.stateRecord

            // The record is obtained and set while holding the lock; the change is reported only
            // after the lock is released.
            val snapshot = synchronized(hmb.c) {
                val snapshotId = hmb.k()
                val floatStateRecord = hmb.o(
                    currentRecord,
                    this,
                    snapshotId,
                    record
                ) as FloatStateRecord
                floatStateRecord.value = value
                snapshotId
            }

            hmb.n(snapshot, this)
        }
    }

    final override fun i(previous: grb, current: grb, applied: grb): grb? {
        val second = current as FloatStateRecord
        val third = applied as FloatStateRecord

        // Returns current only when current and applied hold the same value, and otherwise returns
        // null.
        return if (second.value != third.value) {
            null
        } else {
            current
        }
    }

    final override fun k(): Float {
        return hmb.t(stateRecord, this).value
    }

    override fun toString(): String {
        return "MutableFloatState(value=${hmb.i(stateRecord).value})@${hashCode()}"
    }

    /**
     * a copies the value from another record, and b makes a new record holding the same value.
     */
    class FloatStateRecord(@JvmField var value: Float) : grb() {
        override fun a(other: grb) {
            this.value = (other as FloatStateRecord).value
        }

        override fun b(): grb {
            return FloatStateRecord(this.value)
        }
    }
}
