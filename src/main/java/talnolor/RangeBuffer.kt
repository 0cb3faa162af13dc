package talnolor

abstract class RangeBuffer {
    val buffer = IntArray(2)
    lateinit var text: String
    /**
     * Returns the shared buffer, so each call overwrites the previous result; negative or equal
     * bounds give null.
     */
    fun setRange(i: Int, i2: Int): IntArray? {
        if (i >= 0 && i2 >= 0) {
            if (i != i2) {
                buffer[0] = i
                buffer[1] = i2
                return buffer
            }
        }

        return null
    }

    abstract fun getRange(i: Int): IntArray?
    abstract fun getRangeAt(i: Int): IntArray?
}
