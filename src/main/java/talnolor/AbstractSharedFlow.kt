package talnolor

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

abstract class AbstractSharedFlow<S : AbstractSharedFlowSlot<*>> {
    @JvmField
    var b: Array<S?>? = null // allocated when needed
    @JvmField
    var f = 0 // number of allocated (!free) slots
    @JvmField
    var h = 0 // oracle for the next free slot index
    @JvmField
    var i: CollectorCountFlow? = null

    /**
     * Lazily creates the collector count flow, seeded with the current number of allocated slots.
     */
    fun e(): CollectorCountFlow = synchronized(this) {
        // Created under the same lock that changes f. A flow created after a slot change is seeded
        // with the updated count, so that change is never counted twice.
        var flow = this.i; if (flow == null) {
            val count = this.f
            val overflow = BufferOverflow.DROP_OLDEST
            flow = CollectorCountFlow(1, Int.MAX_VALUE, overflow).also { it.initialize(count); this.i = it }
        }
        flow
    }

    @Suppress("UNCHECKED_CAST")
    fun h(): S {
        // Actually create slot under lock
        var slot: S? = null
        var countFlow: CollectorCountFlow? = null
        synchronized(this) {
            // Try to allocate slot, create a new one if no free slots are available
            var slots = this.b
            if (slots == null) slots = (j() as Array<S?>).also { this.b = it }
            else if (this.f >= slots.size) slots = slots.copyOf(2 * slots.size).also { this.b = it }
            var index = this.h
            while (true) {
                slot = slots[index]
                if (slot == null) {
                    slot = this.i()
                    slots[index] = slot
                }
                index++
                if (index >= slots.size) index = 0
                if ((slot as AbstractSharedFlowSlot<Any>).a(this)) break
            }
            // The next scan starts just after the slot taken here.
            this.h = index
            this.f++
            countFlow = this.i
        }
        // increase collectorCount outside of the lock
        countFlow?.increment(1)
        return slot!!
    }

    @Suppress("UNCHECKED_CAST")
    fun k(slot: S) {
        // Release slot under the lock
        var countFlow: CollectorCountFlow? = null
        val continuations: Array<Continuation<Unit>?>
        synchronized(this) {
            this.f--; countFlow = this.i
            // With no allocated slots left, scanning restarts from index 0.
            if (this.f == 0) this.h = 0
            continuations = (slot as AbstractSharedFlowSlot<Any>).b(this)
        }
        // Resumed outside the lock.
        for (continuation in continuations) continuation?.resume(Unit)
        // decrease collectorCount outside of the lock
        countFlow?.increment(-1)
    }

    abstract fun i(): S
    abstract fun j(): Array<AbstractSharedFlowSlot<*>?>
}
