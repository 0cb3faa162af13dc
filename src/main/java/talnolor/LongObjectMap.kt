/*
 * Holds an open-addressing hash map from long keys to objects, stored as packed control bytes, key
 * slots and values, with read operations only. Lookups hash the key, keep its low 7 bits as a tag
 * and probe groups of eight control bytes, using word-wide bit operations to find tag matches
 * before comparing the stored key. equals, hashCode and toString instead scan the control words
 * and visit each slot whose byte marks it full. Nothing here writes the fields, so their
 * consistency depends on the code that fills them.
 */
package talnolor

abstract class LongObjectMap<V> {

    /**
     * Number of stored entries; equals compares it first, and toString uses it to place
     * separators.
     */
    @JvmField
    var size: Int = 0

    /**
     * Every probe position is ANDed with this mask, so indices wrap within the table.
     */
    @JvmField
    var capacityMask: Int = 0

    /**
     * One byte per slot, packed eight to a long. A byte below 128 marks a full slot, and lookups
     * compare its low 7 bits with the key's tag. Lookups read the long after the current one, and
     * scans stop before the final long.
     */
    @JvmField
    var controlBytes: LongArray = ControlBytes.EMPTY_CONTROL_BYTES

    /**
     * Keys, stored at the same index as their control byte and their value.
     */
    @JvmField
    var slots: LongArray = LongArrays.EMPTY

    @JvmField
    var values: Array<Any?> = ObjectArrays.EMPTY_ARRAY

    fun containsKey(key: Long): Boolean {
        // The tag h2 is the low 7 bits of the mixed hash, and the remaining bits, masked, pick the
        // first group to probe.
        val hash = key.hashCode() * -862048943
        val mixed = hash xor (hash shl 16)
        val h2 = mixed and 0x7f
        val mask = capacityMask
        var groupIndex = (mixed ushr 7) and mask
        var probeOffset = 0
        while (true) {
            val metadata = controlBytes
            val word = groupIndex shr 3
            // shift is the bit offset of the start byte inside its long: groupIndex 10 gives word
            // 1 and shift 16.
            val shift = (groupIndex and 7) shl 3
            // Reads the 8 control bytes of the group, which may span two longs
            val group = ((metadata[word + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or (metadata[word] ushr shift)
            // Each set bit left in candidates marks a byte in the group whose tag may equal h2;
            // all eight bytes are tested at once.
            val matches = (h2 * 72340172838076673L) xor group
            var candidates = matches.inv() and (matches - 72340172838076673L) and -9187201950435737472L
            while (candidates != 0L) {
                // Trailing zeros divided by 8 give the byte's position in the group, which is
                // added to the group start and wrapped by the mask.
                val index = ((java.lang.Long.numberOfTrailingZeros(candidates) shr 3) + groupIndex) and mask
                // A tag match can be a false hit, so the full key is compared before answering.
                if (slots[index] == key) {
                    return index >= 0
                }
                // Clearing the lowest set bit moves on to the next candidate byte.
                candidates = candidates and (candidates - 1L)
            }
            // An empty slot in the group ends the probe sequence
            if ((group and (group.inv() shl 6) and -9187201950435737472L) != 0L) {
                return false
            }
            // The step grows by 8 on each round, so from start g the groups probed are g, g+8,
            // g+24, g+48 and so on, all wrapped by the mask.
            probeOffset += 8
            groupIndex = (groupIndex + probeOffset) and mask
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun get(key: Long): V? {
        val hash = key.hashCode() * -862048943
        val mixed = hash xor (hash shl 16)
        val h2 = mixed and 0x7f
        val mask = capacityMask
        var groupIndex = (mixed ushr 7) and mask
        var probeOffset = 0
        while (true) {
            val metadata = controlBytes
            val word = groupIndex shr 3
            val shift = (groupIndex and 7) shl 3
            val group = ((metadata[word + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or (metadata[word] ushr shift)
            val matches = (h2 * 72340172838076673L) xor group
            var candidates = matches.inv() and (matches - 72340172838076673L) and -9187201950435737472L
            while (candidates != 0L) {
                val index = ((java.lang.Long.numberOfTrailingZeros(candidates) shr 3) + groupIndex) and mask
                if (slots[index] == key) {
                    return if (index >= 0) values[index] as V else null
                }
                candidates = candidates and (candidates - 1L)
            }
            if ((group and (group.inv() shl 6) and -9187201950435737472L) != 0L) {
                return null
            }
            probeOffset += 8
            groupIndex = (groupIndex + probeOffset) and mask
        }
    }

    /**
     * Two maps are equal when their sizes match and every full slot here has an equal value under
     * the same key in the other map.
     */
    final override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is LongObjectMap<*>) {
            return false
        }
        if (other.size != size) {
            return false
        }
        val keys = slots
        val objects = values
        val metadata = controlBytes
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var i = 0
            while (true) {
                var word = metadata[i]
                // Words whose eight bytes are all marked unused are skipped without reading slots.
                if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                    // count is 8 for each word before lastIndex and 7 at lastIndex. With lastIndex
                    // 1, word 0 checks 8 bytes and word 1 checks 7.
                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until count) {
                        // The word is shifted by one byte per step, so its low byte always belongs
                        // to slot j, and a value below 128 means that slot is full.
                        if ((word and 0xffL) < 128L) {
                            val index = (i shl 3) + j
                            val key = keys[index]
                            val value = objects[index]
                            // A stored null matches only if the other map has the key and also
                            // returns null for it, so both checks are needed.
                            if (value == null) {
                                if (other.get(key) != null || !other.containsKey(key)) {
                                    return false
                                }
                            } else if (value != other.get(key)) {
                                return false
                            }
                        }
                        word = word shr 8
                    }
                    // Only the last scanned word has fewer than 8 bytes, so reaching it ends the
                    // scan.
                    if (count != 8) {
                        return true
                    }
                }
                if (i == lastIndex) {
                    return true
                }
                i++
            }
        }
        return true
    }

    /**
     * Adds up, over all full slots, the value's hash (0 for null) XOR the key's hash. Because it
     * is a sum, where entries sit does not change the result.
     */
    final override fun hashCode(): Int {
        val keys = slots
        val objects = values
        val metadata = controlBytes
        val lastIndex = metadata.size - 2
        var result = 0
        if (lastIndex >= 0) {
            var i = 0
            while (true) {
                var word = metadata[i]
                if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until count) {
                        if ((word and 0xffL) < 128L) {
                            val index = (i shl 3) + j
                            val key = keys[index]
                            val value = objects[index]
                            val hashCode = key.hashCode()
                            result += (value?.hashCode() ?: 0) xor hashCode
                        }
                        word = word shr 8
                    }
                    if (count != 8) {
                        return result
                    }
                }
                if (i == lastIndex) {
                    return result
                }
                i++
            }
        }
        return result
    }

    /**
     * Lists entries in slot order as key=value pairs separated by commas, inside braces. A value
     * that is this map itself prints as (this), so the map does not format itself.
     */
    final override fun toString(): String {
        if (size == 0) {
            return "{}"
        }
        val builder = StringBuilder("{")
        val keys = slots
        val objects = values
        val metadata = controlBytes
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var i = 0
            var written = 0
            while (true) {
                var word = metadata[i]
                if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until count) {
                        if ((word and 0xffL) < 128L) {
                            val index = (i shl 3) + j
                            val key = keys[index]
                            var value = objects[index]
                            builder.append(key)
                            builder.append("=")
                            if (value === this) {
                                value = "(this)"
                            }
                            builder.append(value)
                            written++
                            if (written < size) {
                                builder.append(", ")
                            }
                        }
                        word = word shr 8
                    }
                    if (count != 8) {
                        break
                    }
                }
                if (i == lastIndex) {
                    break
                }
                i++
            }
        }
        return builder.append('}').toString()
    }
}
