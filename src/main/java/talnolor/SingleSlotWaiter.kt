package talnolor

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Flow slot holding at most one waiting continuation. [await] parks the caller's
 * continuation in the slot, or resumes it at once when the slot no longer holds
 * the allocation marker.
 */
internal class SingleSlotWaiter() : AbstractSharedFlowSlot<SlotFlow<*>>() {
  private val waiter = AtomicReference<Any?>(null)

  /**
   * Only an empty slot can be taken; it then holds the marker until freed.
   */
  override fun allocateLocked(flow: SlotFlow<*>): Boolean {
    if (waiter.get() != null) return false
    waiter.set(sentinel)
    return true
  }

  /**
   * Freeing empties the slot and hands back any parked continuation to resume.
   */
  override fun freeLocked(flow: SlotFlow<*>): Array<Continuation<Unit>> {
    val prev = waiter.getAndSet(null)
    @Suppress("UNCHECKED_CAST")
    if (prev is Continuation<*>) return arrayOf(prev as Continuation<Unit>)
    return ByteBufferReader.EMPTY_CONTINUATIONS
  }

  suspend fun await() = suspendCancellableCoroutine<Unit> { cont ->
    while (true) {
      // Park only while the marker is present; otherwise resume at once. A failed swap retries.
      if (waiter.compareAndSet(sentinel, cont)) break
      if (waiter.get() != sentinel) {
        cont.resume(Unit)
        break
      }
    }
  }
}
