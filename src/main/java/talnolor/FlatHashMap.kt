/*
 * Stores int keys and their values in parallel arrays and finds slots by probing groups of eight
 * packed control bytes, eight per Long in metadata. A key's mixed hash gives a start slot from its
 * upper bits and a seven-bit tag kept in the slot's control byte. Lookups compare eight tags at
 * once with bit arithmetic, then confirm by key. The bytes after the sentinel copy the first
 * slots, so a group read near the end wraps around. putValue goes through prepareInsert, which
 * grows or rehashes in place when growthLeft runs out, and removeValue leaves deleted markers that
 * keep later probes going.
 */
package talnolor

/**
 * Open-addressing map from int keys to values. Every slot has a control byte in [metadata]:
 * 0x80 marks an empty slot, 0xFE a deleted one, 0xFF the end sentinel, and values below
 * 0x80 hold the low seven bits of the key's hash.
 */
class FlatHashMap<V> : FlatMapBase<V> {
    /**
     * Count of empty slots that inserts may still take before prepareInsert must grow or rehash;
     * removeValue does not give deleted slots back to it.
     */
    @JvmField
    var growthLeft: Int = 0

    constructor(initialCapacity: Int) {
        if (initialCapacity < 0) {
            Errors.fail("Capacity must be a positive value.")
        }
        // capacityFor turns the wanted number of entries into a slot count.
        allocate(MapLayout.capacityFor(initialCapacity))
    }

    constructor() : this(6)

    fun clearEntries() {
        size = 0
        // The shared EMPTY_METADATA array of a zero-capacity map is left alone; otherwise every
        // control byte is refilled and the 0xFF sentinel is written back at byte index capacity.
        if (metadata !== MapLayout.EMPTY_METADATA) {
            ArrayFill.fillEmpty(metadata)
            val meta = metadata
            val cap = capacity
            val word = cap shr 3
            val sentinel = 255L shl ((cap and 7) shl 3)
            meta[word] = (meta[word] and sentinel.inv()) or sentinel
        }
        // Only values are cleared; old keys stay in keys, but no control byte points at them any
        // more.
        ArrayFill.fillRange(0, capacity, null, values)
        // size is zero here, so growthLeft returns to the full maxLoad of the current capacity.
        growthLeft = MapLayout.maxLoad(capacity) - size
    }

    fun putValue(key: Int, value: V) {
        // prepareInsert returns the slot that already holds key or a newly claimed one, so a
        // duplicate key overwrites its value and leaves size unchanged.
        val index: Int = prepareInsert(key)
        keys[index] = key
        values[index] = value
    }

    @Suppress("UNCHECKED_CAST")
    fun removeValue(key: Int): V? {
        // Same mixing as in prepareInsert: the hash's upper bits pick the start slot and its low
        // seven bits are the tag.
        val mixed = key.hashCode() * -862048943
        val hash: Int = mixed xor (mixed shl 16)
        val hashLow = hash and 0x7f
        val cap = capacity
        // Masking with capacity wraps the probe around, which relies on capacity being one less
        // than a power of two, such as 7 or 15.
        var probe = (hash ushr 7) and cap
        var step = 0
        while (true) {
            val meta = metadata
            val word = probe shr 3
            val shift = (probe and 7) shl 3
            // Loads the eight control bytes that start at probe, spanning two Longs. When shift is
            // 0 the JVM treats shl 64 as shl 0, so the last mask, all ones only for a non-zero
            // shift, drops the second word. Example: probe 10 gives word 1 and shift 16, and the
            // group is bytes 2..7 of word 1 followed by bytes 0..1 of word 2.
            val group = (meta[word] ushr shift) or ((meta[word + 1] shl (64 - shift)) and (-shift.toLong() shr 63))
            // Multiplying by 0x0101010101010101 copies the tag into all eight bytes, so a byte of
            // diff is zero exactly where the control byte equals the tag.
            val diff = (hashLow * 72340172838076673L) xor group
            // Sets the high bit of each zero byte of diff; a borrow can also mark the byte above a
            // true match, and the key comparison below rejects such a byte.
            var matches = diff.inv() and (diff - 72340172838076673L) and HIGH_BITS
            while (true) {
                val slot: Int
                if (matches != 0L) {
                    // countTrailingZeroBits divided by 8 gives the byte position inside the group;
                    // adding probe and masking yields the slot, wrapping past the end of the
                    // table.
                    slot = ((matches.countTrailingZeroBits() shr 3) + probe) and cap
                    if (keys[slot] != key) {
                        matches = matches and (matches - 1L)
                        continue
                    }
                } else {
                    // no empty slot in this group: keep probing
                    if ((group and (group.inv() shl 6) and HIGH_BITS) == 0L) {
                        break
                    }
                    // An empty slot in the group means the key is absent, so the method returns
                    // null.
                    slot = -1
                }
                if (slot >= 0) {
                    // The slot becomes deleted (0xFE), not empty, so probes for other keys that
                    // passed over it keep going; the key stays in keys and growthLeft is not
                    // raised.
                    size--
                    val meta1 = metadata
                    val cap1 = capacity
                    val word1 = slot shr 3
                    val shift1 = (slot and 7) shl 3
                    val updated = (meta1[word1] and (255L shl shift1).inv()) or (254L shl shift1)
                    meta1[word1] = updated
                    // Mirror write: for slots 0..6 this index names the trailing clone word, and
                    // for other slots it names the slot's own word. With capacity 15, slot 2 maps
                    // to word 2 and slot 9 to word 1.
                    meta1[(((slot - 7) and cap1) + (cap1 and 7)) shr 3] = updated
                    val valueArray = values
                    val removed = valueArray[slot]
                    valueArray[slot] = null
                    // values holds Any?, so the removed value is cast back to V unchecked.
                    return removed as V?
                }
                return null
            }
            step += 8
            // Each round moves eight slots further than the last: offsets 0, 8, 24, 48 from the
            // start, each masked by capacity.
            probe = (probe + step) and cap
        }
    }

    fun prepareInsert(key: Int): Int {
        val mixed = key.hashCode() * -862048943
        val hash: Int = mixed xor (mixed shl 16)
        val hashHigh = hash ushr 7
        val hashLow = hash and 0x7f
        val cap = capacity
        var probe = hashHigh and cap
        var step = 0

        while (true) {
            val meta: LongArray = metadata
            val word: Int = probe shr 3
            val shift: Int = (probe and 7) shl 3
            val group = (meta[word] ushr shift) or ((meta[word + 1] shl (64 - shift)) and (-shift.toLong() shr 63))
            val tag = hashLow.toLong()
            val diff = group xor (tag * 72340172838076673L)
            var matches = diff.inv() and (diff - 72340172838076673L) and HIGH_BITS
            // Every tag match is checked against the stored key; a key that is already present
            // returns its slot without changing size or growthLeft.
            while (matches != 0L) {
                val slot = (probe + (matches.countTrailingZeroBits() shr 3)) and cap
                if (keys[slot] == key) {
                    return slot
                }
                matches = matches and (matches - 1L)
            }
            // A group with an empty 0x80 byte ends the probe, so the key is absent and gets a new
            // slot.
            if (((group.inv() shl 6) and group and HIGH_BITS) != 0L) {
                // findEmptySlot may return an empty or a deleted slot; reusing a deleted one needs
                // no growth, so room is made first only for an empty slot while growthLeft is 0.
                var slot: Int = findEmptySlot(hashHigh)
                if (growthLeft == 0 && ((metadata[slot shr 3] shr ((slot and 7) shl 3)) and 0xffL) != 254L) {
                    val currentCapacity = capacity
                    // Rehash in place when capacity is above 8 and size is at most 25/32 of
                    // capacity; otherwise grow. With capacity 15, size 11 (352 ≤ 375) rehashes in
                    // place and size 12 (384 > 375) grows.
                    if (currentCapacity > 8 && java.lang.Long.compareUnsigned(size * 32L, currentCapacity * 25L) <= 0) {
                        // many deleted slots: rehash in place instead of growing
                        val meta1 = metadata
                        val cap1 = capacity
                        val keyArray = keys
                        val valueArray = values
                        // After prepareForRehash the loop treats 0xFE as an entry still to be
                        // placed and 0x80 as a free slot, and skips every other byte.
                        MapLayout.prepareForRehash(meta1, cap1)
                        var index = 0
                        // freeIndex holds a free slot used as scratch space when two entries swap
                        // places.
                        var freeIndex = -1
                        while (index != cap1) {
                            val word1 = index shr 3
                            val shift1 = (index and 7) shl 3
                            val control = (meta1[word1] shr shift1) and 0xffL
                            if (control == 128L) {
                                freeIndex = index
                                index++
                                continue
                            }
                            if (control != 254L) {
                                index++
                                continue
                            }
                            val mixed1 = keyArray[index].hashCode() * -862048943
                            val hash1 = mixed1 xor (mixed1 shl 16)
                            val high1 = hash1 ushr 7
                            val target = findEmptySlot(high1)
                            val start = high1 and cap1
                            // If the new slot lies in the same probe group as the current one,
                            // counted from the entry's start slot, the entry stays put and only
                            // gets its tag back.
                            if (((target - start) and cap1) / 8 == ((index - start) and cap1) / 8) {
                                meta1[word1] = (meta1[word1] and (255L shl shift1).inv()) or ((hash1 and 0x7f).toLong() shl shift1)
                                // Refreshes the trailing clone word from the first seven control
                                // bytes, because writes in this loop update a single word only.
                                meta1[meta1.size - 1] = (meta1[0] and 72057594037927935L) or Long.MIN_VALUE
                                index++
                                continue
                            }
                            val targetWord = target shr 3
                            val targetControl = meta1[targetWord]
                            val targetShift = (target and 7) shl 3
                            // Target is empty: the entry moves there and its old slot becomes
                            // free.
                            if (((targetControl shr targetShift) and 0xffL) == 128L) {
                                meta1[targetWord] = ((255L shl targetShift).inv() and targetControl) or
                                    ((hash1 and 0x7f).toLong() shl targetShift)
                                meta1[word1] = (meta1[word1] and (255L shl shift1).inv()) or (128L shl shift1)
                                keyArray[target] = keyArray[index]
                                keyArray[index] = 0
                                valueArray[target] = valueArray[index]
                                valueArray[index] = null
                                freeIndex = index
                            } else {
                                // Target holds another unplaced entry: the target takes this tag,
                                // the two entries swap through freeIndex, and index steps back so
                                // that the entry now at index is placed next.
                                meta1[targetWord] = ((hash1 and 0x7f).toLong() shl targetShift) or
                                    ((255L shl targetShift).inv() and targetControl)
                                if (freeIndex == -1) {
                                    // When no free slot has been seen yet, MapLayout.findFreeSlot
                                    // supplies one after index.
                                    freeIndex = MapLayout.findFreeSlot(meta1, index + 1, cap1)
                                }
                                keyArray[freeIndex] = keyArray[target]
                                keyArray[target] = keyArray[index]
                                keyArray[index] = keyArray[freeIndex]
                                valueArray[freeIndex] = valueArray[target]
                                valueArray[target] = valueArray[index]
                                valueArray[index] = valueArray[freeIndex]
                                index--
                            }
                            meta1[meta1.size - 1] = (meta1[0] and 72057594037927935L) or Long.MIN_VALUE
                            index++
                        }
                        // Entries were only moved, so growthLeft is recomputed from size, which
                        // also returns the room that deleted slots held.
                        growthLeft = MapLayout.maxLoad(capacity) - size
                    } else {
                        // allocate replaces metadata, keys and values, so the old arrays are kept
                        // first; findEmptySlot then probes the new table.
                        val newCapacity = MapLayout.nextCapacity(capacity)
                        val oldMeta = metadata
                        val oldKeys = keys
                        val oldValues = values
                        val oldCapacity = capacity
                        allocate(newCapacity)
                        val newMeta = metadata
                        val newKeys = keys
                        val newValues = values
                        val cap2 = capacity
                        for (index in 0 until oldCapacity) {
                            // Only control bytes below 0x80 are live entries; empty, deleted and
                            // sentinel bytes are dropped.
                            if (((oldMeta[index shr 3] shr ((index and 7) shl 3)) and 0xffL) < 128L) {
                                val oldKey = oldKeys[index]
                                val mixed2 = oldKey.hashCode() * -862048943
                                val hash2 = mixed2 xor (mixed2 shl 16)
                                // Each live key occurs once, so reinsertion only looks for a free
                                // slot and compares no keys.
                                val target = findEmptySlot(hash2 ushr 7)
                                val targetWord = target shr 3
                                val targetShift = (target and 7) shl 3
                                val updated = (newMeta[targetWord] and (255L shl targetShift).inv()) or
                                    ((hash2 and 0x7f).toLong() shl targetShift)
                                newMeta[targetWord] = updated
                                newMeta[(((target - 7) and cap2) + (cap2 and 7)) shr 3] = updated
                                newKeys[target] = oldKey
                                newValues[target] = oldValues[index]
                            }
                        }
                    }
                    // The table has changed, so the slot is searched again.
                    slot = findEmptySlot(hashHigh)
                }
                size++
                val left = growthLeft
                val meta2 = metadata
                val word2 = slot shr 3
                val old = meta2[word2]
                val shift2 = (slot and 7) shl 3
                // growthLeft drops only when an empty slot is taken; reusing a deleted slot leaves
                // it unchanged.
                growthLeft = left - (if (((old shr shift2) and 0xffL) != 128L) 0 else 1)
                val cap3 = capacity
                val updated = (old and (255L shl shift2).inv()) or (tag shl shift2)
                meta2[word2] = updated
                meta2[(((slot - 7) and cap3) + (cap3 and 7)) shr 3] = updated
                return slot
            }
            step += 8
            probe = (probe + step) and cap
        }
    }

    /**
     * Returns the first empty or deleted slot on the probe path: (~group shl 7) moves bit 0 into
     * the high position, so both 0x80 and 0xFE qualify while 0xFF does not. It loops until it
     * finds one, so the table must hold at least one such byte.
     */
    fun findEmptySlot(hashHigh: Int): Int {
        val cap = capacity
        var probe = hashHigh and cap
        var step = 0
        while (true) {
            val meta = metadata
            val word = probe shr 3
            val shift = (probe and 7) shl 3
            val group = (meta[word] ushr shift) or ((meta[word + 1] shl (64 - shift)) and (-shift.toLong() shr 63))
            val empty = group and (group.inv() shl 7) and HIGH_BITS
            if (empty != 0L) {
                return (probe + (empty.countTrailingZeroBits() shr 3)) and cap
            }
            step += 8
            probe = (probe + step) and cap
        }
    }

    fun allocate(requested: Int) {
        // A positive request gets at least 7 slots after normalizeCapacity; zero or less gives
        // capacity 0 and the shared EMPTY_METADATA.
        val newCapacity: Int = if (requested > 0) Math.max(7, MapLayout.normalizeCapacity(requested)) else 0
        capacity = newCapacity
        val meta: LongArray = if (newCapacity == 0) {
            MapLayout.EMPTY_METADATA
        } else {
            // One control byte per slot plus the sentinel and seven clone bytes, rounded up to
            // whole Longs: capacity 7 needs 2 words and capacity 15 needs 3.
            LongArray(((newCapacity + 15) and 7.inv()) shr 3).also { ArrayFill.fillEmpty(it) }
        }
        metadata = meta
        val word = newCapacity shr 3
        val sentinel = 255L shl ((newCapacity and 7) shl 3)
        // Writes the 0xFF sentinel at byte index capacity, which a group read meets before the
        // clone bytes.
        meta[word] = (meta[word] and sentinel.inv()) or sentinel
        // Uses the current size, so after a grow the count covers the entries that are about to be
        // reinserted.
        growthLeft = MapLayout.maxLoad(capacity) - size
        // The key and value arrays are replaced by fresh ones, so callers that keep entries must
        // hold the old arrays before calling.
        keys = IntArray(newCapacity)
        values = arrayOfNulls<Any?>(newCapacity)
    }

    companion object {
        // 0x8080808080808080: the high bit of every byte
        private const val HIGH_BITS: Long = -0x7f7f7f7f7f7f7f80L
    }
}
