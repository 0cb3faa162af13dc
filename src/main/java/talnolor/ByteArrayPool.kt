/*
 * Keeps byte arrays for reuse in a last-in-first-out stack guarded by the instance lock: recycle
 * pushes an array only while the running total stays under JsonPoolSizeConfig.poolSize, and obtain
 * pops the newest one or allocates.
 */
package talnolor

/** Byte array pool whose size is limited by JsonPoolSizeConfig.poolSize. */
internal open class ByteArrayPool {

    private val buffers = ArrayDeque<ByteArray>()
    private var pooledBytes = 0

    fun recycle(array: ByteArray) {
        synchronized(this) {
            if (pooledBytes + array.size < JsonPoolSizeConfig.poolSize) {
                pooledBytes += array.size / 2
                buffers.addLast(array)
            }
        }
    }

    fun obtain(minCapacity: Int): ByteArray {
        return synchronized(this) {
            // A pooled array is returned whatever its size, so minCapacity only sizes a freshly
            // allocated array when the stack is empty.
            buffers.removeLastOrNull()
                ?.also { pooledBytes -= (it.size / 2) }
        } ?: ByteArray(minCapacity)
    }
}
