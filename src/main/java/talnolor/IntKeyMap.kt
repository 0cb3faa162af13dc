/*
 * Open-addressing hash table mapping object keys to Int values, with one metadata byte per slot
 * packed eight to a long. A key's hash splits into a 7-bit tag held in that byte and a starting
 * slot. indexOf compares the tags of eight slots at once and compares keys only on a tag match.
 * The keys and values arrays are parallel and indexed by slot. equals, hashCode and toString walk
 * the metadata group by group and visit only used slots. The class only reads its fields, so
 * whatever writes them must keep size, mask and the arrays consistent.
 */
package talnolor

import java.util.NoSuchElementException

public abstract class IntKeyMap<K> {

    /**
     * Count of entries; equals compares it first, and toString uses it to place separators.
     */
    @JvmField
    public var size: Int = 0

    
    /**
     * A byte below 128 marks a used slot holding its tag. indexOf also reads the long after each
     * slot's own long.
     */
    @JvmField
    public var metadata: LongArray = MetadataUtil.EMPTY_METADATA

    
    @JvmField
    public var keys: Array<Any?> = ObjectArrays.EMPTY

    
    @JvmField
    public var values: IntArray = IntArrays.EMPTY

    
    /**
     * Slot positions are wrapped by ANDing with this value.
     */
    @JvmField
    public var mask: Int = 0

    public fun getValueOrThrow(key: K?): Int {
        val index: Int = indexOf(key)
        if (index >= 0) {
            return this.values[index]
        }
        throw NoSuchElementException("There is no key ${key ?: "null"} in the map")
    }

    public fun indexOf(key: K?): Int {
        // A null key hashes as 0. The multiply spreads the hash, and the shift below folds the low
        // bits into the high ones.
        var intValue: Int =
            (key?.hashCode() ?: 0) * -862048943
        intValue = intValue xor (intValue shl 16)
        // The low 7 bits become the tag, and the remaining bits pick the first slot to probe.
        val tag: Int = 127 and intValue
        var offset: Int = intValue ushr 7
        var probeIndex: Int = 0
        // probe group by group until the key or an empty slot turns up
        while (true) {
            val i: Int = offset and this.mask
            val metadataIndex: Int = i shr 3
            val header: Long = this.metadata.get(metadataIndex)
            val bitOffset: Int = (i and 7) shl 3
            // Reads the eight slot bytes that start at slot i, which can span two longs. When
            // bitOffset is 0, the shift by 64 acts as a shift by 0 on the JVM, and the sign mask
            // zeroes that term.
            var rawMetadata: Long = (header ushr bitOffset) or ((this.metadata.get(metadataIndex + 1) shl (64 - bitOffset)) and ((-bitOffset.toLong()) shr 63))
            // Repeating the tag in all eight bytes and XORing turns each matching byte into zero.
            var matchedIndex: Long = tag.toLong() * 72340172838076673L xor rawMetadata
            // Sets the top bit of each zero byte. A borrow can also flag the byte next to a match,
            // and the key comparison below rejects it.
            var matches: Long = ((matchedIndex.inv() and (matchedIndex - 72340172838076673L)) and -9187201950435737472L)
            while (matches != 0L) {
                // Trailing zero bits divided by 8 give the byte's position within the group.
                val key2: Int = ((matches.countTrailingZeroBits() shr 3) + i) and this.mask
                if (this.keys[key2] == key) {
                    return key2
                }
                matches = matches and (matches - 1)
            }
            // A byte in this group with its top bit set and bit 1 clear ends the search with -1.
            if ((rawMetadata and (rawMetadata.inv() shl 6) and -9187201950435737472L) != 0L) {
                return -1
            }
            // The step grows by 8 each round: starting at slot 5, the next groups start at 13,
            // then at 29, all wrapped by mask.
            probeIndex += 8
            offset = i + probeIndex
        }
    }

    public override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        val that: IntKeyMap<Any?> = other as? IntKeyMap<Any?> ?: return false
        if (that.size != this.size) {
            return false
        }
        val keys: Array<Any?> = this.keys
        val values: IntArray = this.values
        val metadata: LongArray = this.metadata
        val lastIndex: Int = metadata.size - 2
        if (lastIndex >= 0) {
            var index: Int = 0
            while (true) {
                var slotBits: Long = metadata.get(index)
                // skip groups in which no slot is in use
                if (((slotBits.inv() shl 7) and slotBits and -9187201950435737472L) != -9187201950435737472L) {
                    // the last group is scanned for seven slots only
                    val slots: Int = 8 - ((index - lastIndex).inv() ushr 31)
                    var slotIndex: Int = 0
                    while (slotIndex < slots) {
                        if ((slotBits and 255L) < 128) {
                            val i: Int = (index shl 3) + slotIndex
                            // With equal sizes, finding every key of this map with the same value
                            // in the other map is enough for equality.
                            val thatIndex: Int = that.indexOf(keys[i])
                            if (thatIndex < 0 || values[i] != that.values[thatIndex]) {
                                return false
                            }
                        }
                        slotBits = slotBits shr 8
                        slotIndex += 1
                    }
                    if (slots != 8) {
                        return true
                    }
                }
                if (index == lastIndex) {
                    break
                }
                index += 1
            }
        }
        return true
    }

    public override fun hashCode(): Int {
        val keys: Array<Any?> = this.keys
        val values: IntArray = this.values
        val metadata: LongArray = this.metadata
        var hash: Int = 0
        val lastIndex: Int = metadata.size - 2
        if (lastIndex >= 0) {
            var index: Int = 0
            while (true) {
                var slotBits: Long = metadata.get(index)
                if (((slotBits.inv() shl 7) and slotBits and -9187201950435737472L) != -9187201950435737472L) {
                    val slots: Int = 8 - ((index - lastIndex).inv() ushr 31)
                    var slotIndex: Int = 0
                    while (slotIndex < slots) {
                        if ((slotBits and 255L) < 128) {
                            val i: Int = (index shl 3) + slotIndex
                            // Summing makes the result independent of slot order, so equal maps
                            // with different layouts hash alike.
                            hash += values[i] xor (keys[i]?.hashCode() ?: 0)
                        }
                        slotBits = slotBits shr 8
                        slotIndex += 1
                    }
                    if (slots != 8) {
                        break
                    }
                }
                if (index == lastIndex) {
                    break
                }
                index += 1
            }
        }
        return hash
    }

    public override fun toString(): String {
        if (this.size == 0) {
            return "{}"
        }
        val s: StringBuilder = StringBuilder("{")
        val keys: Array<Any?> = this.keys
        val values: IntArray = this.values
        val metadata: LongArray = this.metadata
        val lastIndex: Int = metadata.size - 2
        if (lastIndex >= 0) {
            var index: Int = 0
            var size: Int = 0
            while (true) {
                var slotBits: Long = metadata.get(index)
                if (((slotBits.inv() shl 7) and slotBits and -9187201950435737472L) != -9187201950435737472L) {
                    val slots: Int = 8 - ((index - lastIndex).inv() ushr 31)
                    var slotIndex: Int = 0
                    while (slotIndex < slots) {
                        if ((slotBits and 255L) < 128) {
                            val i: Int = (index shl 3) + slotIndex
                            val k: Any? = keys[i]
                            val v: Int = values[i]
                            // A map that holds itself as a key prints (this) instead of recursing.
                            if (k === this) {
                                s.append("(this)")
                            } else {
                                s.append(k)
                            }
                            s.append("=")
                            s.append(v)
                            size += 1
                            // Counting the printed entries against size leaves no separator after
                            // the last one.
                            if (size < this.size) {
                                s.append(", ")
                            }
                        }
                        slotBits = slotBits shr 8
                        slotIndex += 1
                    }
                    if (slots != 8) {
                        break
                    }
                }
                if (index == lastIndex) {
                    break
                }
                index += 1
            }
        }
        s.append('}')
        return s.toString()
    }
}
