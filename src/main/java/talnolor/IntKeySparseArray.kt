package talnolor

/**
 * SparseArrays map integers to Objects.  Unlike a normal array of Objects,
 * there can be gaps in the indices.
 *
 * Note that this container keeps its mappings in an array data structure,
 * using a binary search to find keys.
 */
class IntKeySparseArray<E>(@Suppress("UNUSED_PARAMETER") initialCapacity: Int) :
    Cloneable {
    /**
     * Kept ascending over the first size slots, which binarySearch relies on.
     */
    @JvmField
    internal var keys: IntArray

    /**
     * values[i] belongs to keys[i]; a sentinel slot reads as absent.
     */
    @JvmField
    internal var values: Array<Any?>

    /**
     * The number of key-value mappings that this IntKeySparseArray currently stores.
     */
    @JvmField
    internal var size = 0

    constructor() : this(0)

    /**
     * The requested capacity is ignored: the arrays always start with room for ten entries,
     * rounded up to the next size of the form 2^n - 12 bytes.
     */
    init {
        // Shift 4 gives 4, 5 gives 20, 6 gives 52, the first at least 40, so 13 entries.
        var capacity = 40
        var shift = 4
        while (shift < 32) {
            val candidate = (1 shl shift) - 12
            if (40 <= candidate) {
                capacity = candidate
                break
            }
            shift++
        }
        val entries = capacity / 4
        this.keys = IntArray(entries)
        this.values = arrayOfNulls<Any>(entries)
    }

    /**
     * Returns a copy of this IntKeySparseArray with its own key and value arrays.
     */
    public override fun clone(): IntKeySparseArray<E> {
        @Suppress("UNCHECKED_CAST")
        val clone = super.clone() as IntKeySparseArray<E>
        // The arrays are copied so each instance changes independently; the values themselves are
        // shared.
        clone.keys = keys.clone()
        clone.values = values.clone()
        return clone
    }

    fun get(key: Int): E? {
        val i = IntArraySearch.binarySearch(size, key, keys)
        @Suppress("UNCHECKED_CAST")
        return when {
            // A missing key and a sentinel slot both read as null.
            i < 0 || values[i] === SparseArrayConstants.sentinel -> null
            else -> values[i] as E
        }
    }

    /**
     * Adds a mapping from the specified key to the specified value,
     * replacing the previous mapping from the specified key if there
     * was one.
     */
    fun insert(key: Int, value: E) {
        val i = IntArraySearch.binarySearch(size, key, keys)
        if (!(i < 0)) {
            values[i] = value
        } else {
            // inv() turns the negative search result into the insertion point.
            val i1 = i.inv()
            // A sentinel at the insertion point is reused without shifting, and the key order
            // still holds.
            if (i1 < size && values[i1] === SparseArrayConstants.sentinel) {
                keys[i1] = key
                values[i1] = value
                return
            }
            if (size >= keys.size) {
                // Needs (size+1)*4 bytes rounded up to 2^n-12; size 13 needs 56, rounds to 116,
                // giving 29 slots. If no n fits, the raw byte count stays.
                var n2 = (size + 1) * 4
                var i2 = 4
                while (true) {
                    if (i2 >= 32) break
                    val n3 = (1 shl i2) - 12
                    if (n2 <= n3) {
                        n2 = n3
                        break
                    }
                    i2++
                }
                val n4 = n2 / 4
                keys = keys.copyOf(n4)
                values = values.copyOf(n4)
            }
            // Shifts the tail right by one to open the gap at i1.
            if (size - i1 != 0) {
                keys.copyInto(keys, i1 + 1, i1, size)
                values.copyInto(values, i1 + 1, i1, size)
            }
            keys[i1] = key
            values[i1] = value
            size++
        }
    }

    /**
     * Puts a key/value pair into the array, taking a fast path when the key is
     * **greater than** all keys already in the array.
     */
    fun append(key: Int, value: E) {
        // A key not above the last one goes through insert to keep the order.
        if (size != 0 && key <= keys[size - 1]) {
            insert(key, value)
            return
        }
        if (size >= keys.size) {
            var n2 = (size + 1) * 4
            var i = 4
            while (true) {
                if (i >= 32) break
                val n3 = (1 shl i) - 12
                if (n2 <= n3) {
                    n2 = n3
                    break
                }
                i++
            }
            val n4 = n2 / 4
            keys = keys.copyOf(n4)
            values = values.copyOf(n4)
        }
        keys[size] = key
        values[size] = value
        size++
    }

    /**
     * Returns a string representation of this array. The string will consist of a list of
     * key-value mappings in the form `{1=one, 2=two}`.
     */
    public override fun toString(): String {
        if (size <= 0) {
            return "{}"
        }
        // 28 characters per entry is only a starting capacity.
        val buffer = StringBuilder(size * 28)
        buffer.append('{')
        for (i in 0..<size) {
            if (i > 0) {
                buffer.append(", ")
            }
            val key = keys[i]
            buffer.append(key)
            buffer.append('=')
            val value = values[i]
            // A map holding itself prints a placeholder instead of recursing forever.
            if (value !== this) {
                buffer.append(value)
            } else {
                buffer.append("(this Map)")
            }
        }
        buffer.append('}')
        return buffer.toString()
    }
}
