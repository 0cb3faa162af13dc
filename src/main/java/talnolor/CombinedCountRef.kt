/*
 * Reads and writes the holder's _combinedCount field through one value property.
 */
package talnolor

class CombinedCountRef(private val receiver: CombinedCountHolder) {
    var value: Int
        get() = receiver._combinedCount
        set(value) {
            receiver._combinedCount = value
        }
}
