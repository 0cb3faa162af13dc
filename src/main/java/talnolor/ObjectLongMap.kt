/*
 * Open-addressing hash map from object keys to long values; this class only reads its public
 * fields. metadata holds one byte per slot, eight slots per Long, and keys and values are parallel
 * arrays indexed by slot. findKeyIndex probes eight slots at a time by matching a 7-bit hash tag
 * against those bytes. equals, hashCode and toString walk the metadata groups to visit full slots.
 */
package talnolor

import java.util.NoSuchElementException

abstract class ObjectLongMap<K> {

    @JvmField
    var metadata: LongArray = EmptyGroup
    @JvmField
    var keys: Array<Any?> = EmptyObjects
    @JvmField
    var values: LongArray = EmptyLongArray
    @JvmField
    var size: Int = 0
    /**
     * Every probe index is wrapped with this mask.
     */
    @JvmField
    var mask = 0

    /** Probes the metadata groups for the key and returns its slot, or -1 when it is absent. */
    fun findKeyIndex(key: K): Int {
        // A null key hashes to 0 through Kotlin's Any?.hashCode. The low 7 bits of the scrambled
        // hash are the tag, and the bits above pick the starting slot.
        var hash = key.hashCode() * -862048943
        hash = hash xor (hash shl 16)
        val h1 = hash and 0x7F
        val mask = mask

        var probeOffset = 0
        var index = (hash ushr 7) and mask
        while (true) {
            val group = index shr 3
            val indexInGroup = (index and 7) shl 3
            // Reads eight metadata bytes starting at index, even across a group boundary. Example:
            // index 13 gives group 1 and bit offset 40, taking bytes 5-7 of group 1 and bytes 0-4
            // of group 2. At offset 0 the mask is zero, because a Long shift by 64 acts as a shift
            // by 0 and would otherwise OR in the whole next group.
            val slots = (metadata[group] ushr indexInGroup) or
                    ((metadata[group + 1] shl (64 - indexInGroup)) and ((-indexInGroup).toLong() shr 63))
            val matches = (h1.toLong() * 0x0101010101010101L) xor slots
            // The xor zeroes every byte equal to the tag, and this sets the top bit of each zero
            // byte. A false hit is possible, and the key comparison settles it.
            var bitmask = matches.inv().and(matches - 0x0101010101010101L).and(-0x7f7f7f7f7f7f7f80)
            while (bitmask != 0L) {
                val bitIndex = bitmask.countTrailingZeroBits() ushr 3
                val slotIndex = (index + bitIndex) and mask

                if (keys[slotIndex] == key) {
                    return slotIndex
                }
                bitmask = bitmask and (bitmask - 1)
            }
            // A byte in this window with its top bit set and bit 1 clear ends the probe with -1.
            if (slots and ((slots.inv() shl 6) and -0x7f7f7f7f7f7f7f80) != 0L) {
                return -1
            }
            probeOffset += 8
            // Offsets accumulate, so from start s the probe visits s, s+8, s+24, s+48 and so on.
            index = (index + probeOffset) and mask
        }
    }

    infix operator fun get(key: K): Long {
        val index = findKeyIndex(key)
        if (index < 0) throw NoSuchElementException("There is no key $key in the map")
        return values[index]
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is ObjectLongMap<*>) {
            return false
        }
        // With equal sizes, finding each of this map's entries in other with the same value is
        // enough.
        if (other.size != size) {
            return false
        }

        @Suppress("UNCHECKED_CAST")
        val otherMap = other as ObjectLongMap<Any?>
        val keys = keys
        val values = values
        val metadata = metadata
        val lastIndex = metadata.size - 2
        // A metadata byte below 0x80 marks a full slot
        for (group in 0..lastIndex) {
            var slot = metadata[group]
            // Skips a group whose eight bytes all have the top bit set and bit 0 clear, since none
            // of them is full.
            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                // Example: 8 for every group before lastIndex, and 7 for the last, where (0).inv()
                // ushr 31 is 1.
                val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                for (j in 0 until slotCount) {
                    if ((slot and 0xFFL) < 0x80L) {
                        val index = (group shl 3) + j
                        // A key absent from other makes the maps unequal.
                        val otherIndex = otherMap.findKeyIndex(keys[index])
                        if (otherIndex < 0 || values[index] != otherMap.values[otherIndex]) {
                            return false
                        }
                    }
                    slot = slot shr 8
                }
                // Only the last group has 7 slots, so this exits after scanning it.
                if (slotCount != 8) {
                    return true
                }
            }
        }

        return true
    }

    override fun hashCode(): Int {
        var hash = 0
        val keys = keys
        val values = values
        val metadata = metadata
        val lastIndex = metadata.size - 2
        for (group in 0..lastIndex) {
            var slot = metadata[group]
            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                for (j in 0 until slotCount) {
                    if ((slot and 0xFFL) < 0x80L) {
                        val index = (group shl 3) + j
                        val key = keys[index]
                        val value = values[index]
                        // The sum does not depend on slot order, so maps holding the same entries
                        // hash alike.
                        hash += key.hashCode() xor value.hashCode()
                    }
                    slot = slot shr 8
                }
                if (slotCount != 8) {
                    return hash
                }
            }
        }
        return hash
    }

    override fun toString(): String {
        if (size == 0) {
            return "{}"
        }
        val s = StringBuilder().append('{')
        val keys = keys
        val values = values
        val metadata = metadata
        val lastIndex = metadata.size - 2
        var i = 0
        for (group in 0..lastIndex) {
            var slot = metadata[group]
            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                for (j in 0 until slotCount) {
                    if ((slot and 0xFFL) < 0x80L) {
                        val index = (group shl 3) + j
                        val key = keys[index]
                        val value = values[index]
                        // A key that is the map itself prints as "(this)" instead of recursing
                        // into toString.
                        val self = if (key === this) "(this)" else key

                        s.append(self)
                            .append("=")
                            .append(value)

                        // i counts printed entries, so ", " goes between entries and not after the
                        // last.
                        if (++i < size) {
                            s.append(", ")
                        }
                    }
                    slot = slot shr 8
                }
                if (slotCount != 8) {
                    break
                }
            }
        }
        return s.append('}').toString()
    }
}
