/*
 * setRange returns one shared two-int array holding start and end, overwritten by every call, or
 * null for a negative end or equal ends.
 */
package talnolor

abstract class RangeBuffer {
    val buffer = IntArray(2)
    lateinit var text: String
    fun setRange(start: Int, end: Int): IntArray? {
        if (start >= 0 && end >= 0) {
            if (start != end) {
                buffer[0] = start
                buffer[1] = end
                return buffer
            }
        }

        return null
    }

    abstract fun getRange(i: Int): IntArray?
    abstract fun getRangeAt(i: Int): IntArray?
}
