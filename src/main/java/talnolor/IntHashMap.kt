/*
 * Maps Int keys to Int values with open addressing; each slot's state is one control byte, packed
 * eight to a Long. put hashes the key, uses the upper bits to choose where probing starts and
 * stores the low 7 bits as the byte of a full slot, then scans eight slots per step. When room
 * runs out it either rehashes in place to reclaim slots or allocates a larger table and reinserts.
 * Byte 128 marks a free slot, 254 a slot that can be taken without spending growthLeft, 255 the
 * sentinel after the last slot, and values below 128 a full slot.
 */
package talnolor

import kotlin.math.max

class IntHashMap : IntMapBase() {
    /**
     * Counts the inserts into free (128) slots still allowed before put must rebuild the table;
     * allocate, clear and the in-place rehash each recompute it as a capacity-based budget minus
     * size.
     */
    @JvmField
    var growthLeft = 0

    init {
        // A new map starts with a table sized by MetadataUtil.slotsForCapacity(6) rather than an
        // empty one.
        allocate(MetadataUtil.slotsForCapacity(6))
    }

    /**
     * Forgets every entry but keeps the arrays and the capacity; keys and values keep their old
     * contents because only the control bytes decide what is present.
     */
    fun clear() {
        size = 0
        val control = this.control
        if (control !== MetadataUtil.emptyControl) {
            ArrayHelpers.fillControl(control)
            // Restore the sentinel byte that follows the last slot.
            val sentinelIndex = capacity shr 3
            // With capacity 15 the sentinel is byte 15: Long 1 at shift (15 and 7) * 8 = 56, so
            // the top byte of that Long becomes 255 and the other seven keep their values.
            val sentinelMask = 255L shl ((capacity and 7) shl 3)
            control[sentinelIndex] = control[sentinelIndex] and sentinelMask.inv() or sentinelMask
        }
        // size is 0 here, so growthLeft becomes the full budget for this capacity.
        growthLeft = MetadataUtil.capacityToSlots(capacity) - size
    }

    /**
     * Returns the first slot, probing from hash and capacity, whose control byte is 128 or 254;
     * the sentinel 255 never matches. The loop only ends on a match, so a table with neither byte
     * would keep it probing.
     */
    fun findInsertSlot(hash: Int): Int {
        val capacityVal = capacity
        var offset = hash and capacityVal
        var probeDistance = 0
        while (true) {
            val control = this.control
            val groupIndex = offset shr 3
            val groupShift = (offset and 7) shl 3
            val low = control[groupIndex] ushr groupShift
            // Reads the eight control bytes starting at offset even when they straddle two Longs.
            // For offset 10, Long 1 is shifted right by 16 to give bytes 10–15 and Long 2 is
            // shifted left by 48 to give bytes 16–17. At shift 0 the sign-derived mask is 0 and
            // drops the second Long, because a JVM shift by 64 would not clear it.
            val group = (control[groupIndex + 1] shl (64 - groupShift)) and (-groupShift.toLong() shr 63) or low
            // Bytes of the group that are empty or deleted.
            val match = group and (group.inv() shl 7) and -0x7f7f7f7f7f7f7f80L
            if (match != 0L) {
                // The lowest set bit picks the first matching byte, and its bit index divided by 8
                // is the position within the group; bit 23 gives 23 shr 3 = 2.
                return (offset + (java.lang.Long.numberOfTrailingZeros(match) shr 3)) and capacityVal
            }
            probeDistance += 8
            // The step grows by 8 each round, so offsets go start, +8, +24, +48, and so on,
            // wrapped by the capacity mask.
            offset = (offset + probeDistance) and capacityVal
        }
    }

    /**
     * Replaces the control, keys and values with fresh arrays for a capacity derived from the
     * requested count: at least 7, or 0 for a count that is not positive. Existing entries are not
     * copied, which is why put's growth path copies them after calling this. size is kept and
     * growthLeft is computed from it.
     */
    fun allocate(newAllocatedCount: Int) {
        capacity = if (newAllocatedCount > 0) {
            max(7, MetadataUtil.lowestBitMask(newAllocatedCount))
        } else {
            0
        }
        // Room for the sentinel byte and a cloned group after the last slot.
        val newControl = if (capacity == 0) {
            MetadataUtil.emptyControl
        } else {
            // Capacity 7 gives (22 and 7.inv()) shr 3 = 2 Longs, or 16 bytes: 7 slots, the
            // sentinel at byte 7, and 8 bytes for the copy of the first group.
            LongArray(((capacity + 15) and 7.inv()) shr 3).apply { ArrayHelpers.fillControl(this) }
        }
        control = newControl
        val sentinelIndex = capacity shr 3
        val sentinelMask = 255L shl ((capacity and 7) shl 3)
        newControl[sentinelIndex] = newControl[sentinelIndex] and sentinelMask.inv() or sentinelMask
        growthLeft = MetadataUtil.capacityToSlots(capacity) - size
        // keys and values hold one entry per slot and start at 0.
        keys = IntArray(capacity)
        values = IntArray(capacity)
    }

    /**
     * Inserts a key or overwrites its value; a key already present keeps its slot and only its
     * value changes.
     */
    fun put(key: Int, value: Int) {
        // For an Int, hashCode is the key itself; the multiply and the xor with its 16-bit shift
        // mix it so that both h1 and h2 vary. h2 is the low 7 bits kept in the control byte, and
        // h1, the rest, picks the probe start.
        val scrambled = key.hashCode() * -862048943
        val hash = scrambled xor (scrambled shl 16)
        val h1 = hash ushr 7
        val h2 = hash and 0x7f
        val capacityVal = capacity
        var offset = h1 and capacityVal
        var probeDistance = 0
        while (true) {
            val control = this.control
            val groupIndex = offset shr 3
            val groupShift = (offset and 7) shl 3
            val low = control[groupIndex] ushr groupShift
            val group = (-groupShift.toLong() shr 63) and (control[groupIndex + 1] shl (64 - groupShift)) or low
            val h2Long = h2.toLong()
            val matched = group xor (h2Long * 0x0101010101010101L)
            // Flags the bytes of the group that equal h2: the xor zeroes matching bytes, and
            // subtract, not and mask turn each zero byte into its high bit. A flag is only a
            // candidate, since other keys share the same 7 bits, so keys[slot] decides.
            var bitmask = (matched - 0x0101010101010101L) and matched.inv() and -0x7f7f7f7f7f7f7f80L
            while (true) {
                var slot: Int
                if (bitmask != 0L) {
                    slot = (offset + (java.lang.Long.numberOfTrailingZeros(bitmask) shr 3)) and capacityVal
                    if (keys[slot] != key) {
                        // Clears the lowest set bit to move to the next candidate in the same
                        // group.
                        bitmask = bitmask and (bitmask - 1L)
                        continue
                    }
                } else {
                    // Keep probing while the group has no empty slot.
                    if ((group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) == 0L) {
                        probeDistance += 8
                        offset = (offset + probeDistance) and capacityVal
                        break
                    }
                    // The key is absent; c is where it will go, possibly a 254 slot that can be
                    // reused.
                    var c = findInsertSlot(h1)
                    // A 254 slot can be taken even when growthLeft is 0; only taking a free slot
                    // with no growth left forces a rebuild first.
                    if (growthLeft == 0 && ((this.control[c shr 3] shr ((c and 7) shl 3)) and 0xFFL) != 254L) {
                        val currentCapacity = capacity
                        // The rehash happens in place only for capacity above 8 with size at most
                        // 25/32 of capacity; capacity 31 allows a size up to 24, since 24 * 32 =
                        // 768 ≤ 775. Otherwise the table grows.
                        val rehashInPlace = currentCapacity > 8 &&
                                java.lang.Long.compareUnsigned(size * 32L, currentCapacity * 25L) <= 0
                        if (rehashInPlace) {
                            // Drops deleted entries without growing the table.
                            val ctrl = this.control
                            val oldnumBytes = this.capacity
                            val oldKeys = this.keys
                            val oldValues = this.values

                            // MetadataUtil.setControlBytes prepares the bytes for the pass below,
                            // which treats 128 as a free slot and 254 as an entry still to be
                            // placed and skips every other byte.
                            MetadataUtil.setControlBytes(ctrl, oldnumBytes)

                            // swapIndex holds the most recently seen free slot, used as scratch
                            // space when two entries trade places; -1 means none has been found
                            // yet.
                            var swapIndex = -1
                            var oldLeIndex = 0
                            while (oldLeIndex != oldnumBytes) {
                                val ctrlIndex = oldLeIndex shr 3
                                val ctrlShift = (oldLeIndex and 7) shl 3
                                val controlByte = (ctrl[ctrlIndex] shr ctrlShift) and 0xFFL
                                if (controlByte == 128L) {
                                    swapIndex = oldLeIndex++
                                    continue
                                }
                                if (controlByte != 254L) {
                                    oldLeIndex++
                                    continue
                                }
                                val scrambled2 = oldKeys[oldLeIndex].hashCode() * -862048943
                                val hash2 = scrambled2 xor (scrambled2 shl 16)
                                val keyH1 = hash2 ushr 7
                                // findInsertSlot also matches 254, so the target may hold another
                                // entry not yet placed.
                                val newSlot = findInsertSlot(keyH1)
                                val probeStart = keyH1 and oldnumBytes
                                // Still in the same probe group: the entry stays where it is.
                                if (((newSlot - probeStart) and oldnumBytes) / 8 == ((oldLeIndex - probeStart) and oldnumBytes) / 8) {
                                    ctrl[ctrlIndex] = ctrl[ctrlIndex] and (255L shl ctrlShift).inv() or
                                            ((hash2 and 0x7f).toLong() shl ctrlShift)
                                    // Rebuilds the last Long from bytes 0–6 of the first Long with
                                    // byte 7 set to 128, refreshing the copy of the first group
                                    // after each control change.
                                    ctrl[ctrl.size - 1] = ctrl[0] and 0xffffffffffffffL or Long.MIN_VALUE
                                    oldLeIndex++
                                    continue
                                }
                                var movedFrom = oldLeIndex
                                val newIndex = newSlot shr 3
                                val newWord = ctrl[newIndex]
                                val newShift = (newSlot and 7) shl 3
                                val nextIndex: Int
                                // The target is free, so the entry moves there and its old slot is
                                // marked free and becomes the next spare.
                                if (((newWord shr newShift) and 0xFFL) == 128L) {
                                    ctrl[newIndex] = newWord and (255L shl newShift).inv() or
                                            ((hash2 and 0x7f).toLong() shl newShift)
                                    ctrl[ctrlIndex] = ctrl[ctrlIndex] and (255L shl ctrlShift).inv() or (128L shl ctrlShift)
                                    oldKeys[newSlot] = oldKeys[movedFrom]
                                    oldKeys[movedFrom] = 0
                                    oldValues[newSlot] = oldValues[movedFrom]
                                    oldValues[movedFrom] = 0
                                    nextIndex = movedFrom
                                } else {
                                    // The target holds an entry still to be placed: the current
                                    // entry takes that slot, and the displaced entry comes back to
                                    // this index through the spare slot.
                                    ctrl[newIndex] = ((hash2 and 0x7f).toLong() shl newShift) or
                                            (newWord and (255L shl newShift).inv())
                                    if (swapIndex == -1) {
                                        // When no spare has been seen yet, one is searched for
                                        // from the next index onward.
                                        swapIndex = MetadataUtil.findEmptySlot(ctrl, movedFrom + 1, oldnumBytes)
                                    }
                                    // Swap through the spare slot and look at this index again.
                                    oldKeys[swapIndex] = oldKeys[newSlot]
                                    oldKeys[newSlot] = oldKeys[movedFrom]
                                    oldKeys[movedFrom] = oldKeys[swapIndex]
                                    oldValues[swapIndex] = oldValues[newSlot]
                                    oldValues[newSlot] = oldValues[movedFrom]
                                    oldValues[movedFrom] = oldValues[swapIndex]
                                    // The control byte at this index was not rewritten, so it
                                    // still reads 254 when the loop comes back to it.
                                    nextIndex = movedFrom - 1
                                    movedFrom = swapIndex
                                }
                                ctrl[ctrl.size - 1] = ctrl[0] and 0xffffffffffffffL or Long.MIN_VALUE
                                oldLeIndex = nextIndex + 1
                                // In the move case the spare becomes the slot just freed; in the
                                // swap case movedFrom was set to the spare, so the spare stays the
                                // same.
                                swapIndex = movedFrom
                            }

                            // growthLeft is recomputed from the unchanged size, so the reclaimed
                            // slots count as room again.
                            growthLeft = MetadataUtil.capacityToSlots(this.capacity) - size
                        } else {
                            // Old arrays are kept in locals because allocate replaces the fields.
                            val newCapacity = MetadataUtil.slotsToCapacity(capacity)
                            val oldctrl = control
                            val oldKeys = this.keys
                            val oldValues = this.values
                            val oldnumBytes = capacity

                            allocate(newCapacity)

                            val newControl = this.control
                            val newKeys = this.keys
                            val newValues = this.values
                            val newCap = this.capacity
                            for (i in 0 until oldnumBytes) {
                                // Bytes below 128 are full slots; 128, 254 and the sentinel are
                                // skipped, so only live entries are copied.
                                val inmap = ((oldctrl[i shr 3] shr ((i and 7) shl 3)) and 0xFFL) < 128L
                                if (inmap) {
                                    val origKey = oldKeys[i]
                                    val scrambled2 = origKey.hashCode() * -862048943
                                    val hash2 = scrambled2 xor (scrambled2 shl 16)
                                    // allocate has already switched capacity and control, so this
                                    // probes the new table; a fresh table holds no duplicates, so
                                    // keys need no comparison.
                                    val newSlot = findInsertSlot(hash2 ushr 7)
                                    val newIndex = newSlot shr 3
                                    val newShift = (newSlot and 7) shl 3
                                    val word = newControl[newIndex] and (255L shl newShift).inv() or
                                            ((hash2 and 0x7f).toLong() shl newShift)
                                    newControl[newIndex] = word
                                    // Mirror the byte into the cloned group after the last slot.
                                    newControl[(((newSlot - 7) and newCap) + (newCap and 7)) shr 3] = word

                                    newKeys[newSlot] = origKey
                                    newValues[newSlot] = oldValues[i]
                                }
                            }
                        }
                        // The slot chosen before the rebuild no longer applies, so it is found
                        // again in the rebuilt table.
                        c = findInsertSlot(h1)
                    }
                    size++
                    val insertControl = this.control
                    val insertIndex = c shr 3
                    val oldWord = insertControl[insertIndex]
                    val insertShift = (c and 7) shl 3
                    // Reusing a 254 slot costs no growth; only a 128 slot lowers growthLeft.
                    growthLeft -= if (((oldWord shr insertShift) and 0xFFL) != 128L) 0 else 1
                    val cap = capacity
                    val newWord = oldWord and (255L shl insertShift).inv() or (h2Long shl insertShift)
                    insertControl[insertIndex] = newWord
                    // The same mirror write as in the growth path keeps the copy of the first
                    // group current.
                    insertControl[(((c - 7) and cap) + (cap and 7)) shr 3] = newWord
                    slot = c.inv()
                }
                // A negative slot came from the insert path; inverting it restores c, so new and
                // existing keys both reach the keys and values write.
                if (slot < 0) {
                    slot = slot.inv()
                }
                keys[slot] = key
                values[slot] = value
                return
            }
        }
    }
}
