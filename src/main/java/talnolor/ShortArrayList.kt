package talnolor

/**
 * Short buffer whose capacity lives in data and whose used length is size; only the first size
 * entries count.
 */
class ShortArrayList : GrowableBuffer<ShortArray>() {
    lateinit var data: ShortArray
    var size: Int = 0

    override val sizeInternal: Int
        get() = size

    override val dataInternal: ShortArray
        get() = data.copyOf(size)

    // Grows the buffer to at least the requested capacity, doubling it where that suffices
    override fun setSize(minimumRequestedCapacity: Int) {
        val localData = data
        if (localData.size < minimumRequestedCapacity) {
            // Doubling keeps repeated appends cheap, e.g. capacity 8 asked for 10 becomes 16,
            // while asking for 20 gives exactly 20.
            val doubled = localData.size * 2
            data =
                localData.copyOf(if (minimumRequestedCapacity < doubled) doubled else minimumRequestedCapacity)
        }
    }
}
