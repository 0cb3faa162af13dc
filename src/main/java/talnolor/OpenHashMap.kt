/*
 * Stores long keys in an open-addressing hash table whose control bytes are packed eight to a Long
 * in metadata, with keys and values in parallel arrays indexed by slot. insertKey splits the key's
 * mixed hash into h1, which picks where probing starts, and a 7-bit h2 kept in a filled slot's
 * control byte. It scans eight-byte groups for a matching h2, then takes a free slot from
 * findAvailableSlot. When growthLeft is 0 and that slot's byte is not 254, it first rehashes in
 * place or calls allocate with a larger capacity and reinserts every full slot.
 */
package talnolor

class OpenHashMap<V> : LongObjectMap<V>() {

    /**
     * Insertions into slots whose control byte is 128 that are still allowed before a rehash or
     * growth; set from loadedCapacity minus _size.
     */
    @JvmField
    var growthLeft = 0

    /**
     * Returns the first slot on hash1's probe path whose control byte is 128 or 254, moving 8,
     * then 16, then 24 slots further after each group without one. The bitmask keeps bytes with
     * bit 7 set and bit 0 clear, so 128 and 254 match but the 255 sentinel does not.
     */
    fun findAvailableSlot(hash1: Int): Int {
        val capacity = _capacity
        var index = hash1 and capacity
        var step = 0
        while (true) {
            val metadata = this.metadata
            val probeOffset = index shr 3
            val probeShift = (index and 7) shl 3
            val low = metadata[probeOffset] ushr probeShift
            // Reads the 8 control bytes from index on, even across a Long boundary: for index 13
            // the offset is 1 and the shift 40, so the top 3 bytes of word 1 join the low 5 bytes
            // of word 2. When the shift is 0, shl 64 would not shift at all on the JVM, so the
            // sign mask built from -probeShift zeroes that half.
            val group = ((metadata[probeOffset + 1] shl (64 - probeShift)) and (-probeShift.toLong() shr 63)) or low
            // empty or deleted control bytes of the group
            val bitmask = group and (group.inv() shl 7) and 0x8080808080808080uL.toLong()
            if (bitmask != 0L) {
                // Trailing zeros divided by 8 give the byte offset of the first candidate, so a
                // mask of 0x8000 yields index + 1.
                return (index + (bitmask.countTrailingZeroBits() shr 3)) and capacity
            }
            step += 8
            index = (index + step) and capacity
        }
    }

    fun allocate(capacity: Int) {
        // A positive request becomes at least 7 slots; zero or a negative request leaves a table
        // with no slots.
        val newCapacity = if (capacity > 0) maxOf(7, normalizeCapacity(capacity)) else 0
        _capacity = newCapacity
        val controlBytes: LongArray
        if (newCapacity == 0) {
            controlBytes = EmptyGroup
        } else {
            // Reserves at least capacity + 8 control bytes, rounded up to whole Longs: 7 slots
            // take 2 Longs and 15 slots take 3.
            controlBytes = LongArray(((newCapacity + 15) and 7.inv()) shr 3)
            ArrayFill.fillEmpty(controlBytes)
        }
        metadata = controlBytes
        // control byte right after the last slot is set to 0xFF
        val sentinelIndex = newCapacity shr 3
        // For capacity 7 this is the top byte of word 0; for capacity 15 it is the top byte of
        // word 1.
        val sentinel = 255L shl ((newCapacity and 7) shl 3)
        controlBytes[sentinelIndex] = (controlBytes[sentinelIndex] and sentinel.inv()) or sentinel
        growthLeft = loadedCapacity(_capacity) - _size
        // The old key and value arrays are replaced, so any caller that moves entries must hold
        // references to them before calling.
        keys = LongArray(newCapacity)
        values = arrayOfNulls(newCapacity)
    }

    /**
     * Acts as a put: a key already present keeps its slot and only its value changes, otherwise a
     * slot is claimed and _size grows by one.
     */
    fun insertKey(key: Long, value: MapValue) {
        val hashcode = key.hashCode() * -862048943
        val hashcode2 = hashcode xor (hashcode shl 16)
        // h1 is the upper 25 bits of the mixed hash and picks the probe start; h2 is the low 7
        // bits, 0 to 127, and is what gets written into the slot's control byte.
        val h1 = hashcode2 ushr 7
        val h2 = hashcode2 and 0x7f
        val capacity = _capacity
        var index = h1 and capacity
        var step = 0
        while (true) {
            val metadata = this.metadata
            val probeOffset = index shr 3
            val probeShift = (index and 7) shl 3
            val low = metadata[probeOffset] ushr probeShift
            val group = ((metadata[probeOffset + 1] shl (64 - probeShift)) and (-probeShift.toLong() shr 63)) or low
            val h2Long = h2.toLong()
            val matchBits = group xor (h2Long * 0x0101010101010101L)
            // Byte-wise compare: the XOR zeroes each byte equal to h2, and the subtract-and-mask
            // step sets bit 7 of such bytes. A borrow can also flag a byte that does not match,
            // which the key comparison below rejects.
            var match = matchBits.inv() and (matchBits - 0x0101010101010101L) and 0x8080808080808080uL.toLong()
            while (true) {
                var slot: Int
                if (match != 0L) {
                    slot = (index + (match.countTrailingZeroBits() shr 3)) and capacity
                    if (keys[slot] != key) {
                        // Clears the lowest flagged byte so the next candidate in this group is
                        // tried.
                        match = match and (match - 1L)
                        continue
                    }
                } else {
                    // Bit 7 set with bit 1 clear singles out 128 bytes; a group holding none does
                    // not end the search, so probing moves on, while 254 bytes alone never stop
                    // it.
                    if (((group.inv() shl 6) and group and 0x8080808080808080uL.toLong()) == 0L) {
                        step += 8
                        index = (index + step) and capacity
                        break
                    }
                    // The key is absent; the returned slot can be an earlier 254 slot on the same
                    // path, which is then reused.
                    slot = findAvailableSlot(h1)
                    // Only filling a 128 slot uses up growth, so a 254 slot is still taken when
                    // growthLeft is 0.
                    if (growthLeft == 0 && ((this.metadata[slot shr 3] shr ((slot and 7) shl 3)) and 0xffL) != 254L) {
                        val currentCapacity = _capacity
                        // Capacity 15 with 11 entries gives 352 <= 375 and rehashes in place; with
                        // 12 entries 384 exceeds 375 and the table grows.
                        if (currentCapacity > 8 && java.lang.Long.compareUnsigned(_size * 32L, currentCapacity * 25L) <= 0) {
                            // Too many deleted elements, let's rehash instead of growing!
                            val oldMetadata = this.metadata
                            val oldCapacity = _capacity
                            val oldSlots = keys
                            val oldValues = values
                            convertMetadataForCleanup(oldMetadata, oldCapacity)
                            var iOInserted = -1
                            var i = 0
                            // After convertMetadataForCleanup this pass treats 254 bytes as
                            // entries still to place and 128 bytes as free, remembering the latest
                            // free slot in iOInserted as a spare for swaps.
                            while (i != oldCapacity) {
                                val slotOffset = i shr 3
                                val slotShift = (i and 7) shl 3
                                val controlByte = (oldMetadata[slotOffset] shr slotShift) and 0xffL
                                if (controlByte == 128L) {
                                    iOInserted = i
                                    i++
                                    continue
                                }
                                if (controlByte != 254L) {
                                    i++
                                    continue
                                }
                                val oldHash = oldSlots[i].hashCode() * -862048943
                                val oldEntryHash = oldHash xor (oldHash shl 16)
                                val currentH1 = oldEntryHash ushr 7
                                val currentH2 = (oldEntryHash and 0x7f).toLong()
                                val idealSlot = findAvailableSlot(currentH1)
                                val probeStart = currentH1 and oldCapacity
                                // An entry already in the first group its probe reaches stays put
                                // and just gets its h2 back: with probe start 3, ideal slot 5 and
                                // i 9, both distances divide to group 0.
                                if (((idealSlot - probeStart) and oldCapacity) / 8 == ((i - probeStart) and oldCapacity) / 8) {
                                    oldMetadata[slotOffset] = (currentH2 shl slotShift) or (oldMetadata[slotOffset] and (255L shl slotShift).inv())
                                    // Refreshes the last control Long from the first 7 bytes, with
                                    // 128 in its top byte, so group reads that run past the end
                                    // see the same bytes as the start.
                                    oldMetadata[oldMetadata.size - 1] = (oldMetadata[0] and 0xffffffffffffffL) or Long.MIN_VALUE
                                    i++
                                    continue
                                }
                                val idealOffset = idealSlot shr 3
                                val idealGroup = oldMetadata[idealOffset]
                                val idealShift = (idealSlot and 7) shl 3
                                // A 128 ideal slot takes the entry outright, and slot i turns 128
                                // and becomes the new spare.
                                if (((idealGroup shr idealShift) and 0xffL) == 128L) {
                                    oldMetadata[idealOffset] = (idealGroup and (255L shl idealShift).inv()) or (currentH2 shl idealShift)
                                    oldMetadata[slotOffset] = (oldMetadata[slotOffset] and (255L shl slotShift).inv()) or (128L shl slotShift)
                                    oldSlots[idealSlot] = oldSlots[i]
                                    oldSlots[i] = 0L
                                    oldValues[idealSlot] = oldValues[i]
                                    oldValues[i] = null
                                    iOInserted = i
                                } else {
                                    oldMetadata[idealOffset] = (idealGroup and (255L shl idealShift).inv()) or (currentH2 shl idealShift)
                                    // A spare is searched for only if no free slot has been passed
                                    // yet.
                                    if (iOInserted == -1) {
                                        iOInserted = findEmptySlot(oldMetadata, i + 1, oldCapacity)
                                    }
                                    // Swaps the entries at i and at the ideal slot through the
                                    // spare; i is stepped back because its control byte stays 254
                                    // and the entry now in it still needs placing.
                                    oldSlots[iOInserted] = oldSlots[idealSlot]
                                    oldSlots[idealSlot] = oldSlots[i]
                                    oldSlots[i] = oldSlots[iOInserted]
                                    oldValues[iOInserted] = oldValues[idealSlot]
                                    oldValues[idealSlot] = oldValues[i]
                                    oldValues[i] = oldValues[iOInserted]
                                    i--
                                }
                                oldMetadata[oldMetadata.size - 1] = (oldMetadata[0] and 0xffffffffffffffL) or Long.MIN_VALUE
                                i++
                            }
                            this.growthLeft = loadedCapacity(_capacity) - _size
                        } else {
                            // Growing: the old arrays are taken before allocate replaces them, and
                            // allocate already sets growthLeft from the unchanged _size, so the
                            // reinsertion below leaves both counters alone.
                            val nextC = nextCapacity(_capacity)
                            val oldMetadata = this.metadata
                            val oldSlots = keys
                            val oldValues = values
                            val oldCapacity = _capacity
                            allocate(nextC)
                            val newMetadata = this.metadata
                            val newSlots = keys
                            val newValues = values
                            val newCapacity = _capacity
                            for (i in 0 until oldCapacity) {
                                // Each full slot goes to the first free slot of its path in the
                                // new table without any key comparison.
                                if (((oldMetadata[i shr 3] shr ((i and 7) shl 3)) and 0xffL) < 128L) { // full
                                    val oldKey = oldSlots[i]
                                    val oldHash = oldKey.hashCode() * -862048943
                                    val oldEntryHash = oldHash xor (oldHash shl 16)
                                    val newFirstIndex = findAvailableSlot(oldEntryHash ushr 7)
                                    val newOffset = newFirstIndex shr 3
                                    val newShift = (newFirstIndex and 7) shl 3
                                    val newGroup = (newMetadata[newOffset] and (255L shl newShift).inv()) or ((oldEntryHash and 0x7f).toLong() shl newShift)
                                    newMetadata[newOffset] = newGroup
                                    // Copies the control Long to its mirror word: with capacity
                                    // 15, slot 2 maps to word 2 past the sentinel, while slot 10
                                    // maps back to word 1 itself.
                                    newMetadata[(((newFirstIndex - 7) and newCapacity) + (newCapacity and 7)) shr 3] = newGroup
                                    newSlots[newFirstIndex] = oldKey
                                    newValues[newFirstIndex] = oldValues[i]
                                }
                            }
                        }
                        // The table was rebuilt, so the free slot is looked up again.
                        slot = findAvailableSlot(h1)
                    }
                    _size += 1
                    val growth = growthLeft
                    val currentMetadata = this.metadata
                    val slotOffset = slot shr 3
                    val slotGroup = currentMetadata[slotOffset]
                    val slotShift = (slot and 7) shl 3
                    // Filling a 128 slot lowers growthLeft; reusing a 254 slot leaves it
                    // unchanged.
                    growthLeft = growth - if (((slotGroup shr slotShift) and 0xffL) != 128L) 0 else 1
                    val cap = _capacity
                    val newGroup = (slotGroup and (255L shl slotShift).inv()) or (h2Long shl slotShift)
                    currentMetadata[slotOffset] = newGroup
                    currentMetadata[(((slot - 7) and cap) + (cap and 7)) shr 3] = newGroup
                }
                // Reached both for a found key, replacing its value, and for a freshly claimed
                // slot.
                keys[slot] = key
                values[slot] = value
                return
            }
        }
    }
}
