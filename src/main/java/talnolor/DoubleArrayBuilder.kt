/*
 * Grows a double array on demand and returns a copy trimmed to the tracked size; for example,
 * length 8 with 10 required grows to 16.
 */
package talnolor

internal class DoubleArrayBuilder(private var data: DoubleArray) : SizeTracker<DoubleArray>() {

    override var size: Int = 0

    override fun ensureCapacity(requiredCapacity: Int) {
        if (data.size < requiredCapacity) {
            data = data.copyOf(requiredCapacity.coerceAtLeast(data.size * 2))
        }
    }

    override fun getData(): DoubleArray {
        return data.copyOf(size)
    }
}
