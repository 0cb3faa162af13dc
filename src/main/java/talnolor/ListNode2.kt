package talnolor

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Doubly linked node whose links are changed without locks, through atomic field updaters.
 */
abstract class ListNode2<N : ListNode2<N>>(prev: CleanablePointerRef?) {

    @Volatile
    private var `_next$volatile`: Any? = null

    @Volatile
    private var `_prev$volatile`: Any? = prev

    abstract fun isRemoved(): Boolean

    fun clearPrev() {
        Companion.prevUpdater.set(this, null)
    }

    fun getNext(): N? {
        val v = Companion.nextUpdater.get(this)
        // A closed next pointer reads as null, which makes this node count as the tail.
        return if (v === ListNodeMarkers.closedMarker) {
            null
        } else {
            @Suppress("UNCHECKED_CAST")
            v as N?
        }
    }

    /**
     * Removes this node physically from the linked list.
     */
    fun remove() {
        if (getNext() == null) {
            // tail nodes can not be removed.
            return
        }
        while (true) {
            // We need to fetch the closest alive nodes on the left and on the right of this one and
            // make them point to each other.
            var left: ListNode2<N>? = prevUpdater.get(this) as ListNode2<N>?
            while (left != null && left.isRemoved()) {
                left = prevUpdater.get(left) as ListNode2<N>?
            }
            // Find the closest alive node on the right, or the last one if all are removed.
            var right = getNext()!!
            // Stops at the last node even if it is removed, so right is never null.
            while (right.isRemoved()) {
                right = right.getNext() ?: break
            }
            while (true) { // Point the prev reference of `right` to `left`, unless it is already cleared.
                val curNext = prevUpdater.get(right)
                var newNext: ListNode2<N>? = null
                // A prev that was already cleared stays cleared instead of being relinked.
                if (curNext == null) {
                    newNext = null
                } else {
                    newNext = left
                }
                // Another thread changed right's prev, so read it again and retry.
                if (!prevUpdater.compareAndSet(right, curNext, newNext)) {
                    continue
                }
                if (left != null) {
                    // Link `left` forward to `right`.
                    nextUpdater.set(left, right)
                }
                // Done only if both neighbours are still alive, or right is the tail; otherwise
                // relink again.
                if ((!right.isRemoved() || right.getNext() == null) &&
                    (left == null || !left.isRemoved())) {
                    return
                }
                // A neighbour was removed in the meantime, start over.
                break
            }
        }
    }

    companion object {
        @JvmField
        val nextUpdater = AtomicReferenceFieldUpdater.newUpdater(
            ListNode2::class.java, Any::class.java, "_next\$volatile"
        );
        @JvmField
        val prevUpdater = AtomicReferenceFieldUpdater.newUpdater(
            ListNode2::class.java, Any::class.java, "_prev\$volatile"
        );
    }
}
