package talnolor

/**
 * A mutable map entry holding a key and its value.
 *
 * @param k The key
 * @param v The value
 */
class MapEntry<Key, Value> internal constructor(
    private val k: Key,
    private var v: Value
) :
    MutableMap.MutableEntry<Key, Value> {
    override val key: Key
        get() = k

    override val value: Value
        get() = v

    override fun setValue(newValue: Value): Value {
        v = newValue
        return newValue
    }

    override fun equals(other: Any?): Boolean {
        // Equality holds against any Map.Entry with an equal key and value, not only against
        // MapEntry.
        return if (other != null && other is Map.Entry<*, *>) {
            k == other.key && v == other.value
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // A null key or value makes this throw NullPointerException.
        return 527 + k!!.hashCode() + v!!.hashCode()
    }

    override fun toString(): String {
        return "$k=$v"
    }
}
