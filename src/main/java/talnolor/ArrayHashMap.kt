package talnolor

import java.util.ConcurrentModificationException

/**
 * A map for small sizes that keeps the sorted key hashes in [hashes] and the keys and values
 * interleaved in [keyValues]. Lookups use a binary search over the hashes.
 *
 * This implementation is not thread-safe. Putting a key that is already present replaces
 * its current value.
 *
 * @param initialCapacity the initial capacity of this ArrayHashMap to store the key/value pairs
 */
class ArrayHashMap<K, V>(initialCapacity: Int = 0) {

    /**
     * Sorted ascending so lookups can binary-search; equal hashes sit next to each other. Entry i
     * has its hash at hashes[i], its key at keyValues[2i] and its value at keyValues[2i+1].
     */
    @JvmField var hashes: IntArray = ArrayHelpers.EMPTY_INTS
    @JvmField var keyValues: Array<Any?> = ArrayHelpers.EMPTY_OBJECTS
    /**
     * Number of live entries; both arrays may be longer than needed.
     */
    @JvmField var size = 0

    /**
     * Equal to another ArrayHashMap or to any Map holding the same entries, in any order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        try {
            when (other) {
                is ArrayHashMap<*, *> -> {
                    if (size != other.size) return false
                    for (i in 0 until size) {
                        val key: K = keyValues[i shl 1] as K
                        val mine: V = keyValues[(i shl 1) + 1] as V
                        val theirs = (other as ArrayHashMap<Any?, Any?>)[key]
                        if (mine == null) {
                            // A null value matches only if the other map really has the key, since
                            // get returns null both for a null value and for a missing key.
                            if (theirs != null || (if (key == null) other.indexOfNull() else other.indexOf(key.hashCode(), key)) < 0) {
                                return false
                            }
                        } else if (mine != theirs) {
                            return false
                        }
                    }
                    return true
                }
                is Map<*, *> -> {
                    if (size != other.size) return false
                    for (i in 0 until size) {
                        val key: K = keyValues[i shl 1] as K
                        val mine: V = keyValues[(i shl 1) + 1] as V
                        val theirs = other[key]
                        if (mine == null) {
                            if (theirs != null || !other.containsKey(key)) {
                                return false
                            }
                        } else if (mine != theirs) {
                            return false
                        }
                    }
                    return true
                }
                else -> return false
            }
        } catch (ignored: NullPointerException) {
            return false
        } catch (ignored: ClassCastException) {
            return false
        }
    }

    /**
     * Sums stored key hash xor value hash per entry, the Map.Entry formula, so an equal
     * java.util.Map gives the same result whatever the entry order.
     */
    override fun hashCode(): Int {
        val hashes: IntArray = hashes
        val array: Array<Any?> = keyValues
        var result = 0
        var i = 0
        var v = 1
        val s = size
        while (i < s) {
            val value: Any? = array[v]
            result += (value?.hashCode() ?: 0) xor hashes[i]
            i++
            v += 2
        }
        return result
    }

    override fun toString(): String {
        if (size <= 0) return "{}"
        // 28 characters per entry is only a starting capacity; the builder grows as needed.
        val buf = StringBuilder(size * 28)
        buf.append('{')
        for (i in 0 ..< size) {
            if (i > 0) buf.append(", ")
            val key: Any? = keyValues[i shl 1]
            // A map that contains itself prints a placeholder instead of recursing without end.
            if (key !== this) {
                buf.append(key)
            } else {
                buf.append("(this Map)")
            }
            buf.append('=')
            val value: Any? = keyValues[(i shl 1) + 1]
            if (value !== this) {
                buf.append(value)
            } else {
                buf.append("(this Map)")
            }
        }
        buf.append('}')
        return buf.toString()
    }

    operator fun get(key: K?): V? {
        val index: Int = if (key == null) indexOfNull() else indexOf(key.hashCode(), key)
        return if (index >= 0) keyValues[(index shl 1) + 1] as V? else null
    }

    /**
     * Returns the entry index, or the inverted insert position when absent. Example: hashes
     * [3,5,5,9] and an absent key with hash 5 end the scan at 3 and return inv(3) = -4, so put
     * inserts after the last 5. A miss from binarySearch is passed through unchanged.
     */
    fun indexOf(hash: Int, key: Any?): Int {
        val n = size

        // Important fast case: if nothing is in here, nothing to look for.
        if (n == 0) {
            return -1
        }
        var index = ArrayHelpers.binarySearch(n, hash, hashes)

        // If the hash code wasn't found, then we have no entry for this key.
        if (index < 0) {
            return index
        }

        // If the key at the returned index matches, that's what we want.
        if (key == keyValues[index shl 1]) {
            return index
        }

        // Search for a matching key after the index.
        var end = index + 1
        while (end < n && hashes[end] == hash) {
            if (key == keyValues[end shl 1]) return end
            end++
        }

        // Search for a matching key before the index.
        var i = index - 1
        while (i >= 0 && hashes[i] == hash) {
            if (key == keyValues[i shl 1]) return i
            i--
        }

        // Key not found -- return negative value indicating where a
        // new entry for this key should go, at the end of the hash chain.
        return end.inv()
    }

    /**
     * Same search as indexOf for the null key, which is stored with hash 0.
     */
    fun indexOfNull(): Int {
        val n = size

        // Important fast case: if nothing is in here, nothing to look for.
        if (n == 0) {
            return -1
        }
        var index = ArrayHelpers.binarySearch(n, 0, hashes)

        // If the hash code wasn't found, then we have no entry for this key.
        if (index < 0) {
            return index
        }

        // If the key at the returned index matches, that's what we want.
        if (null == keyValues[index shl 1]) {
            return index
        }

        // Search for a matching key after the index.
        var end = index + 1
        while (end < n && hashes[end] == 0) {
            if (null == keyValues[end shl 1]) return end
            end++
        }

        // Search for a matching key before the index.
        var i = index - 1
        while (i >= 0 && hashes[i] == 0) {
            if (null == keyValues[i shl 1]) return i
            i--
        }

        // Key not found -- return negative value indicating where a
        // new entry for this key should go, at the end of the hash chain.
        return end.inv()
    }

    /**
     * Returns the previous value on replace and null on insert; replacing a null value also
     * returns null.
     */
    fun put(key: K, value: V): V? {
        val hsh: Int
        val index: Int
        if (key == null) {
            hsh = 0
            index = indexOfNull()
        } else {
            hsh = key.hashCode()
            index = indexOf(hsh, key)
        }
        if (index >= 0) {
            val imap = index shl 1
            val old = keyValues[imap + 1] as V?
            keyValues[imap + 1] = value
            return old
        }
        val freeIndex = index.inv()
        val osize = size
        if (osize >= hashes.size) {
            // Growth: 0–3 entries go to 4, 4–7 go to 8, then 1.5 times, e.g. 8 → 12 → 18.
            val n = if (osize >= 8) {
                osize + (osize shr 1)
            } else if (osize >= 4) {
                8
            } else {
                4
            }
            hashes = hashes.copyOf(n)
            keyValues = keyValues.copyOf(n shl 1)
            // A size change during the copy means the map was modified concurrently.
            if (osize != size) {
                throw ConcurrentModificationException()
            }
        }
        if (freeIndex < osize) {
            // Shifts entries from freeIndex one slot right to open a gap; keyValues moves two
            // slots per entry.
            hashes.copyInto(hashes, freeIndex + 1, freeIndex, osize)
            keyValues.copyInto(keyValues, (freeIndex + 1) shl 1, freeIndex shl 1, size shl 1)
        }
        if (osize != size || freeIndex >= hashes.size) {
            throw ConcurrentModificationException()
        }
        hashes[freeIndex] = hsh
        keyValues[freeIndex shl 1] = key
        keyValues[(freeIndex shl 1) + 1] = value
        size++
        return null
    }
}
