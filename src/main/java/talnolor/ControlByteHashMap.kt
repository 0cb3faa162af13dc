/*
 * Keeps keys and values in parallel open-addressed arrays, with one control byte per slot packed
 * eight to a Long in controlBytes. Each key's hash is split into a start position (the bits above
 * the low 7) and a 7-bit tag. Probing reads eight control bytes as one Long, finds matching tags
 * or free slots with bitwise tests, and compares keys only on tag hits. findSlot both looks keys
 * up and reserves slots, growing or rehashing in place when growthLeft runs out, and put writes
 * through it. remove and removeAt mark slots 0xFE and leave growthLeft unchanged, and the word
 * after the 0xFF byte at position capacity holds a copy of word 0 so group reads near the end wrap
 * around.
 */
package talnolor

import kotlin.math.max

class ControlByteHashMap<K, V> : ControlByteMap<K, V> {

    /**
     * Counts the inserts that may still take a 0x80 slot before findSlot must grow or rehash.
     * Reused 0xFE slots don't count against it, and it is recomputed from size whenever the table
     * is reallocated, cleared or rehashed.
     */
    @JvmField
    var growthLeft = 0

    /**
     * A default starting capacity of 6, sent through MetadataUtil.slotsForCapacity like any other
     * request.
     */
    constructor() : this(6)
    constructor(pCapacity: Int) {
        // Only negative capacities are rejected; zero is passed on to allocateCapacity.
        if (pCapacity < 0) {
            requireArgument("Capacity must be a positive value.")
        }

        allocateCapacity(MetadataUtil.slotsForCapacity(pCapacity))
    }

    fun clear() {
        // Capacity and arrays stay in place; only contents and counters are reset.
        size = 0
        // The shared EMPTY_CONTROL array of a zero-capacity map is not written here.
        if (controlBytes !== MetadataUtil.EMPTY_CONTROL) {
            controlBytes.fillEmpty()
            // The 0xFF byte at position capacity is written again after fillEmpty: capacity 15
            // gives word 1, shift 56, which is byte 15.
            val index = capacity shr 3
            val shift = (capacity and 7) shl 3
            controlBytes[index] =
                controlBytes[index] and (0xFFL shl shift).inv() or (0xFFL shl shift)
        }
        values.fill(null, 0, capacity)
        keys.fill(null, 0, capacity)
        // size is 0 here, so growthLeft becomes the full slot allowance for this capacity.
        growthLeft = MetadataUtil.capacityToSlots(capacity) - size
    }

    /**
     * Returns the first slot at or after the hash's start position whose control byte is 0x80 or
     * 0xFE, probing eight bytes at a time. It keeps looping until such a byte turns up.
     */
    fun findFirstFree(hash: Int): Int {
        var offset = 0
        // capacity serves as a bit mask, both for the start slot and for every wrapped index.
        var index = hash and capacity
        while (true) {
            // Loads eight bytes starting at index: index 13 gives word 1 shifted right by 40,
            // which brings bytes 13–15 down, and bytes 16–20 are taken from word 2.
            val arrayIndex = index shr 3
            val bitOffset = (index and 7) shl 3
            val lowerFourBits = controlBytes[arrayIndex] ushr bitOffset
            // When bitOffset is 0, the mask (-0 shr 63) is zero and drops the next word. This is
            // needed because a Long shift by 64 shifts by 0 on the JVM and would OR in the whole
            // word.
            val upperFourBits =
                controlBytes[arrayIndex + 1] shl (64 - bitOffset) and ((-bitOffset).toLong() shr 63)

            val controlData = lowerFourBits or upperFourBits
            // Marks bytes whose top bit is set and whose lowest bit is clear. 0x80 and 0xFE match;
            // full slots (below 0x80) and the 0xFF byte never do.
            val match = controlData and (controlData.inv() shl 7) and 0x8080808080808080UL.toLong()
            if (match != 0L) {
                // Trailing zeros divided by 8 give the byte number of the first hit. Masking with
                // capacity wraps hits read from the copied trailing word back to the start of the
                // table.
                return (index + (match.countTrailingZeroBits() shr 3)) and capacity
            }
            // The step grows by 8 each round, so the group start moves by 8, 16, 24, … from the
            // first group.
            offset += 8
            index = (index + offset) and capacity
        }
    }

    /**
     * Returns the slot holding [key], or the inverted index of the slot reserved for it.
     */
    fun findSlot(key: K): Int {
        // Uses the same hash steps as remove and both rehash loops. A null key hashes as 0, giving
        // start 0 and tag 0.
        val h = (key?.hashCode() ?: 0) * -862048943
        val x = h xor (h shl 16)
        // The bits above the low 7 choose the start slot. The low 7 bits are the tag stored in the
        // control byte of an occupied slot.
        val hashIndex = x ushr 7
        val fibProduct = x and Byte.MAX_VALUE.toInt()
        var probeIndex = 0
        var baseHashIndex = hashIndex and capacity
        while (true) {
            val arrayIndex = baseHashIndex shr 3
            val bitOffset = (baseHashIndex and 7) shl 3
            val lowerFourBits = controlBytes[arrayIndex] ushr bitOffset
            val upperFourBits =
                controlBytes[arrayIndex + 1] shl (64 - bitOffset) and ((-bitOffset).toLong() shr 63)

            val controlData = lowerFourBits or upperFourBits
            // Multiplying by 0x0101010101010101 repeats the tag in all eight bytes, so the XOR
            // zeroes exactly the bytes equal to the tag.
            val findProduct = controlData xor (fibProduct * 0x101010101010101L)
            // A zero-byte test that sets bit 7 in bytes that became zero. Each hit is only a
            // candidate and is confirmed by comparing keys with ==, which calls equals.
            var match = findProduct.inv() and (findProduct - 0x101010101010101L) and 0x8080808080808080UL.toLong()
            while (match != 0L) {
                val absoluteSlotIndex = (baseHashIndex + (match.countTrailingZeroBits() shr 3)) and capacity

                if (keys[absoluteSlotIndex] == key) {
                    return absoluteSlotIndex
                }
                // Clears the lowest set bit to move on to the next candidate.
                match = match and (match - 1)
            }
            // Top bit set with bit 1 clear singles out 0x80, since 0xFE has bit 1 set. Such a byte
            // in the group means the key is absent, so a slot is reserved instead of probing
            // further.
            if (controlData and (controlData.inv() shl 6) and 0x8080808080808080UL.toLong() != 0L) {
                // The free slot is searched from the first group again, so an earlier 0xFE slot in
                // the probe sequence is reused before the 0x80 slot that stopped the search.
                var absoluteIndex = findFirstFree(hashIndex)

                // A new insert needs growthLeft only when it takes a 0x80 slot. Landing on a 0xFE
                // slot goes ahead without growing or rehashing.
                if (growthLeft == 0 && (controlBytes[absoluteIndex shr 3] shr (absoluteIndex and 7 shl 3) and 0xFF).toLong() != 0xfeL) {
                    // Grows when capacity is at most 8 or more than 25/32 of slots are live.
                    // Capacity 15 grows at size 12 (384 > 375) but is rehashed in place at size 11
                    // (352 ≤ 375).
                    if (capacity <= 8 || size * 32L > capacity * 25L) {
                        val oldCapacity = MetadataUtil.slotsToCapacity(capacity)
                        val oldControlBytes = controlBytes
                        val oldValues = values
                        val oldKeys = keys
                        val oldCapacity2 = capacity

                        // Replaces controlBytes, keys and values. size is unchanged, so growthLeft
                        // is computed with every entry already counted.
                        allocateCapacity(oldCapacity)

                        var newControlBytes = controlBytes
                        val newKeys = keys
                        val newValues = values
                        val newCapacity = capacity
                        // Only slots whose control byte is below 0x80 hold entries. Keys are
                        // distinct, so each one is placed at its first free slot without any key
                        // comparison.
                        for (i in 0 until oldCapacity2) {
                            if ((oldControlBytes[i shr 3] shr ((i and 7) shl 3) and 0xFF).toLong() < 0x80L) {
                                val key = oldKeys[i]
                                val h2 = (key?.hashCode() ?: 0) * -862048943
                                val x2 = h2 xor (h2 shl 16)
                                val hashIndex2 = x2 ushr 7
                                val absoluteSlotIndex = findFirstFree(hashIndex2)
                                newControlBytes[absoluteSlotIndex shr 3] =
                                    newControlBytes[absoluteSlotIndex shr 3] and (0xFFL shl (absoluteSlotIndex and 7 shl 3)).inv() or ((x2 and 0x7F).toLong() shl (absoluteSlotIndex and 7 shl 3))
                                // Keep the cloned trailing group in sync.
                                newControlBytes[(((absoluteSlotIndex - 7) and newCapacity) + (newCapacity and 7)) shr 3] =
                                    newControlBytes[absoluteSlotIndex shr 3]
                                newKeys[absoluteSlotIndex] = key
                                newValues[absoluteSlotIndex] = oldValues[i]
                            }
                        }
                    } else {
                        // Rehash in place, reclaiming deleted slots.
                        var gravestoneIndex = -1
                        val controlBytes = controlBytes
                        val capacity = capacity
                        // After setControlBytes, the loop treats 0xFE slots as entries still to be
                        // placed and 0x80 slots as free.
                        MetadataUtil.setControlBytes(controlBytes, capacity)

                        var k = 0
                        while (k != capacity) {
                            val controlByte = (controlBytes[k shr 3] shr ((k and 7) shl 3) and 0xFF).toLong()
                            if (controlByte == 0x80L) {
                                // Remembers a free slot to use as the swap buffer.
                                gravestoneIndex = k
                            } else if (controlByte == 0xfeL) {
                                val targetKey = keys[k]
                                val h2 = (targetKey?.hashCode() ?: 0) * -862048943
                                val x2 = h2 xor (h2 shl 16)
                                val hashIndex2 = x2 ushr 7
                                val targetIndex = findFirstFree(hashIndex2)
                                val startIndex = hashIndex2 and capacity

                                // If the entry's first free slot falls in the same probe group
                                // (counted from its start) as the slot it already sits in, it
                                // stays put and just gets its tag back. Example: capacity 15,
                                // start 4, k 6, target 9 gives (9-4)/8 = 0 and (6-4)/8 = 0.
                                if (((targetIndex - startIndex) and capacity) / 8 == ((k - startIndex) and capacity) / 8) {
                                    controlBytes[k shr 3] = (x2 and Byte.MAX_VALUE.toInt()).toLong() shl (k and 7 shl 3) or (controlBytes[k shr 3] and (0xFFL shl (k and 7 shl 3)).inv())
                                    // Keeps the trailing copy of word 0 current after each write.
                                    controlBytes[controlBytes.size - 1] = controlBytes[0]
                                    k++
                                    continue
                                }

                                val currentTarget = controlBytes[targetIndex shr 3]
                                // When the target is free, the entry moves there and slot k is
                                // freed; k then becomes the swap buffer for later moves.
                                if (currentTarget shr (targetIndex and 7 shl 3) and 0xFF == 0x80L) {
                                    controlBytes[targetIndex shr 3] = currentTarget and (0xFFL shl (targetIndex and 7 shl 3)).inv() or ((x2 and Byte.MAX_VALUE.toInt()).toLong() shl (targetIndex and 7 shl 3))
                                    gravestoneIndex = k

                                    controlBytes[k shr 3] = controlBytes[k shr 3] and (0xFFL shl (k and 7 shl 3)).inv() or (0x80L shl (k and 7 shl 3))

                                    keys[targetIndex] = keys[k]
                                    keys[k] = null

                                    values[targetIndex] = values[k]
                                    values[k] = null
                                } else {
                                    // When the target holds another 0xFE entry, the target gets
                                    // this tag and the two entries swap through the buffer slot. k
                                    // is revisited (k--) because it now holds the displaced entry,
                                    // which still has to be placed.
                                    controlBytes[targetIndex shr 3] = currentTarget and (0xFFL shl (targetIndex and 7 shl 3)).inv() or ((x2 and Byte.MAX_VALUE.toInt()).toLong() shl (targetIndex and 7 shl 3))
                                    if (gravestoneIndex == -1) {
                                        // If no free slot has been seen yet,
                                        // MetadataUtil.findEmptySlot supplies one from after k.
                                        gravestoneIndex = MetadataUtil.findEmptySlot(controlBytes, k + 1, capacity)
                                    }

                                    keys[gravestoneIndex] = keys[targetIndex]
                                    keys[targetIndex] = keys[k]
                                    keys[k] = keys[gravestoneIndex]

                                    values[gravestoneIndex] = values[targetIndex]
                                    values[targetIndex] = values[k]
                                    values[k] = values[gravestoneIndex]
                                    k--
                                }

                                controlBytes[controlBytes.size - 1] = controlBytes[0]
                            }
                            k++
                        }

                        // Deleted slots have been reclaimed, so the allowance is recomputed from
                        // size.
                        growthLeft = MetadataUtil.capacityToSlots(capacity) - size

                    }
                    // The layout has changed, so the insert slot is searched for again.
                    absoluteIndex = findFirstFree(hashIndex)
                }

                // Filling a 0x80 slot uses one unit of growthLeft; a 0xFE slot uses none.
                size++
                growthLeft -= if ((controlBytes[absoluteIndex shr 3] shr (absoluteIndex and 7 shl 3) and 0xFF).toLong() == 0x80L) 1 else 0

                controlBytes[absoluteIndex shr 3] = controlBytes[absoluteIndex shr 3] and (0xFFL shl (absoluteIndex and 7 shl 3)).inv() or (fibProduct.toLong() shl (absoluteIndex and 7 shl 3))
                // Copies the word into the trailing copy. For capacity 15, slot 3 gives ((3-7) and
                // 15) + 7 = 19, and 19 shr 3 = 2, so word 0 lands just past the sentinel at byte
                // 15. Slot 9 gives word 1, which is the word itself.
                controlBytes[(((absoluteIndex - 7) and capacity) + (capacity and 7)) shr 3] =
                    controlBytes[absoluteIndex shr 3]

                // Slot 0 comes back as -1, so every reserved slot is negative.
                return absoluteIndex.inv()
            }

            probeIndex += 8
            baseHashIndex = (baseHashIndex + probeIndex) and capacity
        }
    }

    fun allocateCapacity(capacity: Int) {
        // Any positive request becomes at least 7, and the result serves as the index mask. Zero
        // shares MetadataUtil.EMPTY_CONTROL.
        val newCapacity: Int = if (capacity > 0) {
            max(7, MetadataUtil.lowestBitMask(capacity))
        } else {
            0
        }

        this.capacity = newCapacity
        this.controlBytes = if (newCapacity == 0) {
            MetadataUtil.EMPTY_CONTROL
        } else {
            // Allocates enough Longs for the slots, the sentinel byte and a trailing copy group:
            // capacity 7 gives (22 and -8) shr 3 = 2 words, and capacity 15 gives 3.
            val numElements = (newCapacity + 15) and 7.inv() shr 3

            LongArray(numElements).also { it.fillEmpty() }
        }

        // Marks byte number capacity as 0xFF, which never matches a tag or a free-slot test in any
        // group read.
        val lastIndex = newCapacity shr 3
        val lastShift = (newCapacity and 7) shl 3
        this.controlBytes[lastIndex] =
            controlBytes[lastIndex] and (0xFFL shl lastShift).inv() or (0xFFL shl lastShift)

        // Uses the current size, so reallocating during growth already accounts for the entries
        // about to be reinserted.
        this.growthLeft = MetadataUtil.capacityToSlots(this.capacity) - size

        // These are fresh arrays, so a caller that keeps its entries must hold the old arrays
        // first, as findSlot does.
        this.values = arrayOfNulls(newCapacity)
        this.keys = arrayOfNulls(newCapacity)
    }

    /**
     * The caller must pass a slot holding a live entry. The slot becomes 0xFE, so lookups probe
     * past it and a later insert can reuse it; growthLeft is not given back.
     */
    fun removeAt(index: Int): V? {
        size--

        controlBytes[index shr 3] =
            controlBytes[index shr 3] and (0xFFL shl (index and 7 shl 3)).inv() or (0xFEL shl (index and 7 shl 3))
        // The same trailing-copy update as in findSlot.
        controlBytes[(((index - 7) and capacity) + (capacity and 7)) shr 3] =
            controlBytes[index shr 3]
        keys[index] = null
        val value = values[index] as V?
        values[index] = null

        return value
    }

    /**
     * Probes like findSlot but never reserves. A null result does not tell a missing key apart
     * from a stored null value.
     */
    fun remove(key: K): V? {
        var index = 0

        val h = (key?.hashCode() ?: 0) * -862048943
        val x = h xor (h shl 16)
        val fibProduct = x and Byte.MAX_VALUE.toInt()
        var hashIndex = x ushr 7
        var absoluteIndex = -1

        loop@ while (true) {
            val startIndex = hashIndex and capacity
            val arrayIndex = startIndex shr 3
            val bitOffset = (startIndex and 7) shl 3
            val lowerFourBits = controlBytes[arrayIndex] ushr bitOffset
            val upperFourBits = (controlBytes[arrayIndex + 1] shl (64 - bitOffset)) and
                    ((-bitOffset).toLong() shr 63)

            val controlData = lowerFourBits or upperFourBits
            var match =
                (controlData xor (fibProduct * 0x101010101010101L)).let {
                    it.inv() and (it - 0x101010101010101L) and 0x8080808080808080UL.toLong()
                }

            while (true) {
                if (match != 0.toLong()) {
                    val keyIndex = (startIndex + (match.countTrailingZeroBits() shr 3)) and capacity
                    if (keys[keyIndex] != key) {
                        match = match and (match - 1)
                        continue
                    }
                    absoluteIndex = keyIndex
                    break@loop
                }
                if (controlData and (controlData.inv() shl 6) and 0x8080808080808080UL.toLong() != 0.toLong()) {
                    absoluteIndex = -1
                    break@loop
                }
                break
            }

            index += 8
            // The offset is cumulative, so group starts move by 8, 16, 24, …; the next round masks
            // the sum with capacity.
            hashIndex = startIndex + index
        }
        return if (absoluteIndex >= 0) {
            removeAt(absoluteIndex)
        } else {
            null
        }
    }

    fun put(key: K, value: V) {
        // A found slot and a newly reserved one are written the same way, so an existing key gets
        // its value replaced.
        val index = findSlot(key).let { i -> if (i >= 0) i else i.inv() }

        keys[index] = key
        values[index] = value
    }

}
