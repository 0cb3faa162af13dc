/*
 * Keeps distinct ints in a flat table. add mixes the value into a probe start and a 7-bit tag,
 * scans eight metadata bytes at a time for that tag, and on a miss takes the slot that probe
 * returns. Once growthLeft reaches zero, add either rehashes in place or allocates a larger table
 * and reinserts every full slot. allocate and clear reset the metadata and recompute growthLeft,
 * while removeElementAt only marks a slot as deleted.
 */
package talnolor

import kotlin.math.max

/**
 * Open-addressing set of ints. Every slot has one metadata byte in [groups]
 * (128 = empty, 254 = deleted, below 128 = the low hash bits of a stored element);
 * the bytes are probed eight at a time.
 *
 * The long 72340172838076673L is 0x0101010101010101, and -0x7f7f7f7f7f7f7f80L
 * is 0x8080808080808080, the high bit of every byte.
 */
class IntHashSet(capacity: Int = 6) : IntHashSetBase() {
    /**
     * The number of empty slots that add may still fill before it must rehash or grow; reusing a
     * deleted slot does not lower it.
     */
    var growthLeft = 0

    init {
        if (capacity < 0) {
            throwIllegalArgumentException("Capacity must be a positive value.")
        }
        // A negative capacity throws above; any other value passes through unsafeCheckedCapacity
        // before allocate builds the arrays.
        allocate(unsafeCheckedCapacity(capacity))
    }

    fun add(element: Int): Boolean {
        val oldSize = size
        // h1 (the upper 25 bits of the mixed hash) picks where probing starts. h2 (its low 7 bits)
        // is the tag written to metadata; being below 128, it can never be mistaken for the empty
        // or deleted markers.
        val spread = element.hashCode() * -862048943
        val hash = spread xor (spread shl 16)
        val h1 = hash ushr 7
        val h2 = hash and 0x7f
        val mask = this.mask
        var probeOffset = h1 and mask
        var probeIndex = 0
        while (true) {
            val groups = this.groups
            // Reads the eight bytes from probeOffset even when they span two longs. For offset 10,
            // the group is 1 and the shift is 16, so the top six bytes of groups[1] join the low
            // two bytes of groups[2]. When the shift is 0, the mask term is zero, because shl 64
            // would return the word unchanged.
            val groupIndex = probeOffset shr 3
            val shift = (probeOffset and 7) shl 3
            val low = groups[groupIndex] ushr shift
            val group = ((-shift.toLong() shr 63) and (groups[groupIndex + 1] shl (64 - shift))) or low
            val h2Long = h2.toLong()
            // XOR turns every byte equal to h2 into zero, and the subtract-and-mask step sets the
            // high bit of each zero byte; these candidates can be false, so each one is checked
            // against elements.
            val matchBits = group xor (h2Long * 72340172838076673L)
            var matches = matchBits.inv() and (matchBits - 72340172838076673L) and -0x7f7f7f7f7f7f7f80L
            while (true) {
                var index: Int
                if (matches != 0L) {
                    // Trailing zeros divided by 8 give the byte within the group; a match in byte
                    // 3 has 31 trailing zeros, which gives probeOffset + 3.
                    index = (probeOffset + (matches.countTrailingZeroBits() shr 3)) and mask
                    if (elements[index] != element) {
                        matches = matches and (matches - 1L)
                        continue
                    }
                } else {
                    // no empty slot in this group: continue with the next one
                    if (((group.inv() shl 6) and group and -0x7f7f7f7f7f7f7f80L) == 0L) {
                        // Each step adds 8 more than the last, so offsets move 8, 16, 24 and so on
                        // past the start, wrapped by mask.
                        probeIndex += 8
                        probeOffset = (probeOffset + probeIndex) and mask
                        break
                    }
                    index = probe(h1)
                    // Only filling an empty slot uses up growthLeft, so the table changes only
                    // when growthLeft is zero and the chosen slot is not a deleted one.
                    if (growthLeft == 0 && ((this.groups[index shr 3] shr ((index and 7) shl 3)) and 0xffL) != 254L) {
                        val capacity = this.mask
                        // An unsigned test of size*32 against mask*25. With mask 15, size 11 gives
                        // 352 ≤ 375, so the table is rehashed in place, while size 12 gives 384,
                        // so it grows.
                        if (capacity > 8 && java.lang.Long.compareUnsigned(size * 32L, capacity * 25L) <= 0) {
                            // enough deleted slots: rehash in place
                            val metadata = this.groups
                            val cap = this.mask
                            val elements = this.elements
                            prepareMetadataForRehash(metadata, cap)
                            var i = 0
                            var swapIndex = -1
                            while (i != cap) {
                                val groupPos = i shr 3
                                val slotGroup = metadata[groupPos]
                                val slotShift = (i and 7) shl 3
                                val slotValue = (slotGroup shr slotShift) and 0xffL
                                // Bytes equal to 128 count as free, and the last one seen becomes
                                // swapIndex, a place to park a displaced element.
                                if (slotValue == 128L) {
                                    swapIndex = i
                                    i++
                                    continue
                                }
                                if (slotValue != 254L) {
                                    i++
                                    continue
                                }
                                val elementSpread = elements[i].hashCode() * -862048943
                                val elementHash = elementSpread xor (elementSpread shl 16)
                                val elementH1 = elementHash ushr 7
                                val target = probe(elementH1)
                                val start = elementH1 and cap
                                // When the new slot and the current one fall in the same 8-slot
                                // window counted from the element's probe start, the element stays
                                // where it is and only its tag is written.
                                if (((target - start) and cap) / 8 == ((i - start) and cap) / 8) {
                                    metadata[groupPos] = (metadata[groupPos] and (255L shl slotShift).inv()) or
                                        ((elementHash and 0x7f).toLong() shl slotShift)
                                    // mirror the first group into the trailing cloned bytes
                                    metadata[metadata.size - 1] = (metadata[0] and 0xffffffffffffffL) or Long.MIN_VALUE
                                    i++
                                    continue
                                }
                                val targetGroupPos = target shr 3
                                val targetGroup = metadata[targetGroupPos]
                                val targetShift = (target and 7) shl 3
                                // If the target is free, the element moves there, and its old slot
                                // becomes free and the new swapIndex.
                                if (((targetGroup shr targetShift) and 0xffL) == 128L) {
                                    metadata[targetGroupPos] = (targetGroup and (255L shl targetShift).inv()) or
                                        ((elementHash and 0x7f).toLong() shl targetShift)
                                    metadata[groupPos] = (metadata[groupPos] and (255L shl slotShift).inv()) or
                                        (128L shl slotShift)
                                    elements[target] = elements[i]
                                    elements[i] = 0
                                    swapIndex = i
                                } else {
                                    // If the target still holds an element to be placed, the two
                                    // are exchanged through swapIndex. i is lowered so that the
                                    // element now at i is examined again.
                                    metadata[targetGroupPos] = (targetGroup and (255L shl targetShift).inv()) or
                                        ((elementHash and 0x7f).toLong() shl targetShift)
                                    if (swapIndex == -1) {
                                        swapIndex = findEmptySlot(metadata, i + 1, cap)
                                    }
                                    elements[swapIndex] = elements[target]
                                    elements[target] = elements[i]
                                    elements[i] = elements[swapIndex]
                                    i--
                                }
                                // After each move, the last long is rebuilt from bytes 0 to 6 of
                                // metadata[0], with its top byte set to 128.
                                metadata[metadata.size - 1] = (metadata[0] and 0xffffffffffffffL) or Long.MIN_VALUE
                                i++
                            }
                            // The in-place rehash leaves no deleted bytes, so growthLeft is taken
                            // again from the threshold.
                            growthLeft = unsafeLoadFactorThreshold(this.mask) - size
                        } else {
                            // grow and insert all full slots into the new storage
                            val newCapacity = unsafeNextCapacity(this.mask)
                            // allocate replaces groups, elements and mask, so the old ones are
                            // kept in locals; only bytes below 128 (full slots) are copied over,
                            // which drops deleted slots.
                            val oldGroups = this.groups
                            val oldElements = this.elements
                            val oldCapacity = this.mask
                            allocate(newCapacity)
                            val newGroups = this.groups
                            val newElements = this.elements
                            val newMask = this.mask
                            for (i in 0 until oldCapacity) {
                                if (((oldGroups[i shr 3] shr ((i and 7) shl 3)) and 0xffL) < 128L) {
                                    val oldElement = oldElements[i]
                                    val elementSpread = oldElement.hashCode() * -862048943
                                    val elementHash = elementSpread xor (elementSpread shl 16)
                                    val target = probe(elementHash ushr 7)
                                    val targetGroupPos = target shr 3
                                    val targetShift = (target and 7) shl 3
                                    val value = ((elementHash and 0x7f).toLong() shl targetShift) or
                                        (newGroups[targetGroupPos] and (255L shl targetShift).inv())
                                    newGroups[targetGroupPos] = value
                                    // The updated long is stored a second time at (((index - 7) &
                                    // mask) + (mask & 7)) >> 3. With mask 15, index 10 gives long
                                    // 1, its own long, while index 3 gives long 2, which keeps
                                    // that trailing copy equal to long 0.
                                    newGroups[(((target - 7) and newMask) + (newMask and 7)) shr 3] = value
                                    newElements[target] = oldElement
                                }
                            }
                        }
                        // The arrays may have been replaced, so the free slot is looked up again.
                        index = probe(h1)
                    }
                    size++
                    val growth = growthLeft
                    val metadata = this.groups
                    val groupPos = index shr 3
                    val slotGroup = metadata[groupPos]
                    val slotShift = (index and 7) shl 3
                    // growthLeft drops by one only when the slot was empty (128); filling a
                    // deleted slot leaves it unchanged.
                    growthLeft = growth - (if (((slotGroup shr slotShift) and 0xffL) == 128L) 1 else 0)
                    val currentMask = this.mask
                    val value = (slotGroup and (255L shl slotShift).inv()) or (h2Long shl slotShift)
                    metadata[groupPos] = value
                    metadata[(((index - 7) and currentMask) + (currentMask and 7)) shr 3] = value
                }
                // Both a match and a new slot end here; for a match, the same value is written
                // again and size stays the same, so add returns false.
                elements[index] = element
                return size != oldSize
            }
        }
    }

    /**
     * Marks every slot empty and sets the byte at index mask to 255; the elements array is left
     * alone, since a slot is read only after its metadata byte matches.
     */
    fun clear() {
        size = 0
        val groups = this.groups
        if (groups !== EmptyGroup) {
            fillWithEmpty(groups)
            val metadata = this.groups
            val mask = this.mask
            val groupPos = mask shr 3
            val sentinel = 255L shl ((mask and 7) shl 3)
            metadata[groupPos] = (metadata[groupPos] and sentinel.inv()) or sentinel
        }

        growthLeft = unsafeLoadFactorThreshold(this.mask) - size
    }

    /**
     * Returns the first empty or deleted slot on the probe sequence of [hash1].
     */
    fun probe(hash1: Int): Int {
        val mask = this.mask
        var probeOffset = hash1 and mask
        var probeIndex = 0
        while (true) {
            val groups = this.groups
            val groupIndex = probeOffset shr 3
            val shift = (probeOffset and 7) shl 3
            val low = groups[groupIndex] ushr shift
            val group = ((groups[groupIndex + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or low
            // group & (~group << 7) sets the high bit where bit 7 is set and bit 0 is clear, which
            // is true for 128 and 254 but not for 255 or any tag. The loop has no other exit, so
            // the probe sequence must contain such a byte.
            val emptyOrDeleted = group and (group.inv() shl 7) and -0x7f7f7f7f7f7f7f80L
            if (emptyOrDeleted != 0L) {
                return (probeOffset + (emptyOrDeleted.countTrailingZeroBits() shr 3)) and mask
            }
            probeIndex += 8
            probeOffset = (probeOffset + probeIndex) and mask
        }
    }

    /**
     * mask is the slot count and is at least 7 for a positive capacity. groups holds (mask + 15) &
     * ~7 bytes; with mask 15 that is 24 bytes, or three longs, which leaves room for the byte at
     * index mask and for the trailing copy of the first bytes.
     */
    fun allocate(capacity: Int) {
        val newMask = if (capacity > 0) max(7, unsafeNextPowerOfTwo(capacity)) else 0
        mask = newMask
        val groups = if (newMask == 0) {
            EmptyGroup
        } else {
            LongArray(((newMask + 15) and 7.inv()) shr 3).also { fillWithEmpty(it) }
        }
        this.groups = groups
        val groupPos = newMask shr 3
        val sentinel = 255L shl ((newMask and 7) shl 3)
        // The byte at index mask becomes 255, which neither probe nor the tag test ever treats as
        // free or as a match.
        groups[groupPos] = (groups[groupPos] and sentinel.inv()) or sentinel
        growthLeft = unsafeLoadFactorThreshold(mask) - size
        elements = IntArray(newMask)
    }

    /**
     * Marks the slot at [index] as deleted.
     */
    fun removeElementAt(index: Int) {
        // Only the metadata byte changes to 254: the value stays in elements and growthLeft is
        // unchanged, so searches in add go on past this slot and a later add may reuse it.
        size--
        val groups = this.groups
        val mask = this.mask
        val groupPos = index shr 3
        val shift = (index and 7) shl 3
        val value = (groups[groupPos] and (255L shl shift).inv()) or (254L shl shift)
        groups[groupPos] = value
        groups[(((index - 7) and mask) + (mask and 7)) shr 3] = value
    }
}
