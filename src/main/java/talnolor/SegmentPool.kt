/*
 * Keeps per-bucket lock-free stacks of reusable segments, choosing the bucket from the current
 * thread id. take pops a stack head, or allocates a new segment when the bucket is empty or busy.
 * recycle pushes an unlinked, non-shared segment unless the bucket already holds 64 KiB.
 */
package talnolor

import java.util.concurrent.atomic.AtomicReference

/**
 * A pool of recycled [PoolSegment]s, bucketed by thread.
 */
object SegmentPool {
    /** Heads of the per-bucket segment stacks.  */
    val `NEXT_SEGMENTS`: Array<AtomicReference<PoolSegment?>>

    /** Marks a bucket that is currently taken.  */
    val emptySegment: PoolSegment = PoolSegment(ByteArray(0), 0, 0, false)

    /**
     * Rounds 2 × CPUs − 1 down to a power of two so the thread id can be masked. For example, 4
     * CPUs give 7, and so 4 buckets.
     */
    val `HASH_BUCKET_COUNT`: Int = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1)

    fun recycle(segment: PoolSegment) {
        if (segment.next != null || segment.prev != null) {
            throw IllegalArgumentException("Failed requirement.")
        }
        if (segment.shared) {
            return
        }
        val hashBucket = (Thread.currentThread().id and `HASH_BUCKET_COUNT`.toLong() - 1).toInt()
        val segments = NEXT_SEGMENTS[hashBucket]
        val next = segments.get()
        // A bucket holding the marker is in the middle of a take by another caller, so the segment
        // is dropped.
        if (next === emptySegment) {
            return
        }
        val byteCount = if (next != null) next.limit else 0
        if (byteCount >= 65536) {
            return
        }
        segment.next = next
        segment.pos = 0
        // The head's limit carries the running pool size: each push adds 8192 to the previous
        // head's total.
        segment.limit = byteCount + 8192
        while (true) {
            if (segments.compareAndSet(next, segment)) {
                break
            }
            if (segments.get() !== next) {
                segment.next = null
                break
            }
        }
    }

    fun take(): PoolSegment {
        val hashBucket = (Thread.currentThread().id and `HASH_BUCKET_COUNT`.toLong() - 1).toInt()
        val segments = NEXT_SEGMENTS[hashBucket]
        // Swapping in the marker locks the bucket until the head's successor is written back.
        val segment = segments.getAndSet(emptySegment)
        if (segment === emptySegment) {
            return PoolSegment()
        }
        if (segment == null) {
            segments.set(null)
            return PoolSegment()
        }
        segments.set(segment.next)
        segment.next = null
        segment.limit = 0
        return segment
    }

    init {
        val nextSegments = Array(`HASH_BUCKET_COUNT`) {
            AtomicReference<PoolSegment?>()
        }
        NEXT_SEGMENTS = nextSegments
    }
}
