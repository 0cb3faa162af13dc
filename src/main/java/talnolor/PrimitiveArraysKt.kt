/*
 * Shared empty arrays, plus binary searches over the first size elements of ascending int and long
 * arrays.
 */
package talnolor

@JvmField
val EMPTY_INTS = IntArray(0)
@JvmField
val EMPTY_LONGS = LongArray(0)
@JvmField
val EMPTY_ARRAY = arrayOfNulls<Any>(0)

fun TypeInfo.firstArgumentTypeInfo(): TypeInfo {
    kotlinType!!.arguments[0]
    // no element type is available for the argument, so this always fails
    throw NullPointerException()
}

/**
 * Returns the match index, or -(insertion point) - 1; searching 4 in [1, 3, 5] ends with i = 2 and
 * returns -3.
 */
fun binarySearch(size: Int, item: Int, array: IntArray): Int {
    var high = size - 1
    var i = 0
    while (i <= high) {
        // The unsigned shift halves the sum correctly even if i + high overflows Int.
        val cur = (i + high) ushr 1
        val value = array[cur]
        if (value < item) {
            i = cur + 1
        } else {
            if (value <= item) return cur
            high = cur - 1
        }
    }
    return -i - 1
}

fun binarySearch(array: LongArray, size: Int, item: Long): Int {
    var high = size - 1
    var low = 0
    while (low <= high) {
        val mid = (low + high) ushr 1
        val key = array[mid]

        if (key < item)
            low = mid + 1
        else if (key > item)
            high = mid - 1
        else
            return mid
    }

    // low.inv() equals -low - 1, the same not-found encoding as the int search.
    return (low).inv()
}
