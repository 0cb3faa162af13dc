/*
 * Open-addressing hash table from keys to Int values whose metadata packs one control byte per
 * slot, eight per Long: below 128 is a key's 7-bit hash fragment, 128 empty, 254 deleted, 255 the
 * sentinel. getIndex scans eight bytes per step to find a key or claim a slot, insertAt then
 * stores key and value, and removeAt leaves a tombstone. Once growthLeft is zero, getIndex
 * rebuilds in place with tombstoneizeMap or reallocates with rehashGrow.
 */
package talnolor

internal class ScatterMap<K> : IntKeyMap<K> {

    /**
     * Returns the first empty or deleted slot along the probe from hash; the loop only exits on
     * finding one.
     */
    fun findEmptySlot(hash: Int): Int {
        var index = hash and mask

        var probeOffset = 0
        while (true) {
            val metadataIndex = index shr 3
            val metadataShift = (index and 7) shl 3
            // Reads eight bytes from slot index across two Longs; the sign mask zeroes the high
            // part when metadataShift is 0, since a JVM shift by 64 shifts by 0.
            val g = ((metadata[metadataIndex + 1] shl (64 - metadataShift)) and (-metadataShift.toLong() shr 63)) or
                    (metadata[metadataIndex] ushr metadataShift)

            // 获取当前组中所有空闲或已删除的槽位
            val slots = g and (g.inv() shl 7) and -0x7f7f7f7f7f7f7f80L
            // Flags bytes with top bit set and lowest bit clear, i.e. 128 and 254; a match in the
            // third byte gives 23 trailing zeros, offset 23 shr 3 = 2.
            if (slots != 0L) {
                return (index + (slots.countTrailingZeroBits() shr 3)) and mask
            }

            probeOffset += 8
            index += probeOffset
            index = index and mask
        }
    }

    /**
     * Returns the key's slot, or reserves one and returns its negative complement; then metadata,
     * size and growthLeft are updated but keys and values are left for the caller, as insertAt
     * does.
     */
    fun getIndex(key: K): Int {
        val spreadHash = key.hashCode() * -862048943
        val hash = spreadHash xor (spreadHash shl 16)
        // h1, the upper 25 bits, picks the probe start; the low 7 bits become the metadata
        // fragment.
        val h1 = hash ushr 7
        val hashFragment: Long = (hash and 0x7f).toLong()

        var index = h1 and mask

        var probeOffset = 0
        while (true) {
            val metadataIndex = index shr 3
            val metadataShift = (index and 7) shl 3
            val g = ((metadata[metadataIndex + 1] shl (64 - metadataShift)) and (-metadataShift.toLong() shr 63)) or
                    (metadata[metadataIndex] ushr metadataShift)

            // 已存在的项
            val matched = g xor (hashFragment * 0x0101010101010101L)
            // Zero-byte test on g xor the repeated fragment flags bytes equal to it; it can flag
            // extra bytes, so each candidate is confirmed by comparing keys.
            var foundSlots = matched.inv() and (matched - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L
            while (foundSlots != 0L) {
                val slotIndex = (index + (foundSlots.countTrailingZeroBits() shr 3)) and mask
                // 如果找到key,就直接返回key的索引
                if (keys[slotIndex] == key) {
                    return slotIndex
                }
                // 如果 slotIndex 索引处的元素不是我们要找的 Key，则将指示 slotIndex 位置的 最低有效位 置为零，以便下一个循环迭代可以继续搜索我们要找的 Key。
                // x & (x - 1) = x - 最低有效位=最右边的有效位
                foundSlots = foundSlots and (foundSlots - 1)
            }
            // 组中存在空槽位说明key不存在，进行插入；否则继续探测
            val hasFreeSlot =
                (g and (g.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L
            // Top bit set with bit 1 clear matches only 128; deleted bytes keep the probe going
            // because the key may lie past them.
            if (hasFreeSlot) {
                var insertIndex = findEmptySlot(h1)
                // 没有剩余增长量且插入点不是已删除槽位时，需要原地整理或扩容
                if (growthLeft == 0) {
                    val metadataByte = (metadata[insertIndex shr 3]
                        .shr((insertIndex and 7) shl 3) and 0xFFL)
                    // Reusing a deleted slot costs no growth, so only an empty slot forces a
                    // rebuild.
                    if (metadataByte != 254L) {
                        // In place when size is at most 25/32 of mask: mask 31 with size 20 gives
                        // 640 <= 775, while size 25 gives 800 and grows.
                        if (mask > 8 && size.toULong() * 32u <= mask.toULong() * 25u) {
                            // Too many deleted items, rehash in place to remove them.
                            tombstoneizeMap()
                        } else {
                            rehashGrow()
                        }
                        // 调整大小后重新计算所需的插入点，因为它可能与更改后的的内存布局不同
                        insertIndex = findEmptySlot(h1)
                    }
                }

                // size加一，若插入点原为空槽位则减少剩余增长量
                size++
                val insertMetadataIndex = insertIndex shr 3
                val insertShift = (insertIndex and 7) shl 3
                val insertWord = metadata[insertMetadataIndex]
                growthLeft -= if (((insertWord shr insertShift) and 0xFFL) == 128L) 1 else 0

                // 将hash片段写入插入点的metadata，并同步克隆字节
                val metadataValue = (insertWord and (0xFFL shl insertShift).inv()) or (hashFragment shl insertShift)
                metadata[insertMetadataIndex] = metadataValue
                // For slots below 7 this index lands on the trailing clone word: mask 15, slot 3
                // gives ((3 - 7) and 15) + 7 = 19, word 2; slot 10 stays in word 1.
                metadata[(((insertIndex - 7) and mask) + (mask and 7)) shr 3] = metadataValue
                return insertIndex.inv()
            }
            probeOffset += 8
            index += probeOffset
            index = index and mask
        }
    }

    /**
     * No growth left but enough deleted slots: rehash in place to reclaim them.
     */
    private fun tombstoneizeMap() {
        // The loop treats 254 as an entry still to place and 128 as free, walking slots from 0 up
        // to but not including mask.
        setControlBytes(metadata, mask)

        var swapIndex = -1
        var cloneIndex = 0
        while (cloneIndex != mask) {
            val metadataIndex = cloneIndex shr 3
            val metadataShift = (cloneIndex and 7) shl 3

            val metadataWord = metadata[metadataIndex]
            val metadataValue = (metadataWord shr metadataShift) and 0xFFL
            if (metadataValue == 128L) {
                swapIndex = cloneIndex
                cloneIndex++
                continue
            }
            if (metadataValue != 254L) {
                cloneIndex++
                continue
            }

            val keyA = keys[cloneIndex]
            val spreadHash = keyA.hashCode() * -862048943
            val hash = spreadHash xor (spreadHash shl 16)
            val h1 = hash ushr 7
            val hashFragment = (hash and 0x7f).toLong()
            val target = findEmptySlot(h1)

            val probeStart = h1 and mask
            val initialIndex = (cloneIndex - probeStart) and mask
            val newProbeIndex = (target - probeStart) and mask

            // Offsets are taken from the probe start; if current and target share a group of eight
            // the entry stays: probe start 12, slots 14 and 17 give 2 and 5.
            if (initialIndex / 8 == newProbeIndex / 8) {
                // 目标与当前槽位在同一探测组，原地写入hash片段
                metadata[metadataIndex] = (hashFragment shl metadataShift) or
                        (metadata[metadataIndex] and (0xFFL shl metadataShift).inv())
                // 同步末尾的克隆字节
                metadata[metadata.size - 1] = (metadata[0] and 0x00FFFFFFFFFFFFFFL) or Long.MIN_VALUE
                cloneIndex++
                continue
            }

            val targetMetadataIndex = target shr 3
            val targetMetadataWord = metadata[targetMetadataIndex]
            val targetMetadataShift = (target and 7) shl 3

            if (((targetMetadataWord shr targetMetadataShift) and 0xFFL) == 128L) {
                // 目标为空槽位：直接移动，当前槽位置为空
                metadata[targetMetadataIndex] = (targetMetadataWord and (0xFFL shl targetMetadataShift).inv()) or
                        (hashFragment shl targetMetadataShift)
                metadata[metadataIndex] = (metadata[metadataIndex] and (0xFFL shl metadataShift).inv()) or
                        (128L shl metadataShift)
                keys[target] = keys[cloneIndex]
                keys[cloneIndex] = null
                values[target] = values[cloneIndex]
                values[cloneIndex] = 0

                swapIndex = cloneIndex
            } else {
                // 目标为已删除槽位：借助一个空槽位交换两项，并重新处理换入的项
                metadata[targetMetadataIndex] = (hashFragment shl targetMetadataShift) or
                        (targetMetadataWord and (0xFFL shl targetMetadataShift).inv())
                if (swapIndex == -1) {
                    swapIndex = nextEmptySlot(metadata, cloneIndex + 1, mask)
                }
                // Target holds another pending entry: the assignments rotate through the free
                // swapIndex, bringing the displaced entry back to cloneIndex, still marked 254.
                keys[swapIndex] = keys[target]
                keys[target] = keys[cloneIndex]
                keys[cloneIndex] = keys[swapIndex]

                values[swapIndex] = values[target]
                values[target] = values[cloneIndex]
                values[cloneIndex] = values[swapIndex]

                // Cancels the loop increment so the swapped-in entry is handled next.
                cloneIndex--
            }

            // Copies slots 0 to 6 into the clone bytes of the last word and sets its top byte to
            // 128.
            metadata[metadata.size - 1] = (metadata[0] and 0x00FFFFFFFFFFFFFFL) or Long.MIN_VALUE
            cloneIndex++
        }

        growthLeft = capacityToSlots(mask) - size
    }

    /**
     * Reinserts old slots whose byte is below 128 into freshly allocated arrays, without comparing
     * keys since they are already distinct.
     */
    private fun rehashGrow() {

        val newCapacity = slotsToCapacity(mask)
        val oldMetadata = metadata
        val oldKeys = keys
        val oldValues = values
        val oldMask = mask

        allocate(newCapacity)

        val m = metadata
        val k = keys
        val v = this.values
        val newMask = mask

        for (cloneIndex in 0 until oldMask) {
            val metadataByte = (oldMetadata[cloneIndex shr 3]
                .shr((cloneIndex and 7) shl 3) and 0xFFL)
            if (metadataByte < 128L) {
                val keyA = oldKeys[cloneIndex]
                val spreadHash = keyA.hashCode() * -862048943
                val hash = spreadHash xor (spreadHash shl 16)
                val insertIndex = findEmptySlot(hash ushr 7)
                val shift = (insertIndex and 7) shl 3

                val aIndex = insertIndex shr 3
                val bIndex = (((insertIndex - 7) and newMask) + (newMask and 7)) shr 3

                val metadataValue = (m[aIndex] and (0xFFL shl shift).inv()) or ((hash and 0x7f).toLong() shl shift)
                m[aIndex] = metadataValue
                m[bIndex] = metadataValue

                k[insertIndex] = keyA
                v[insertIndex] = oldValues[cloneIndex]

            }
        }
    }

    fun allocate(capacity: Int) {
        val newCapacity = if (capacity > 0) maxOf(7, lowestBitMask(capacity)) else 0
        mask = newCapacity
        // Capacity slots, sentinel and clone bytes rounded to whole Longs: capacity 7 gives 22 and
        // -8 = 16, so 2 words; 15 gives 3.
        val newMetadata = if (newCapacity == 0) emptyMetadata else LongArray(((newCapacity + 15) and 7.inv()) shr 3)
            .also { markAllEmpty(it) }
        metadata = newMetadata
        // 写入末尾的哨兵字节
        val sentinelIndex = newCapacity shr 3
        val sentinel = 0xFFL shl ((newCapacity and 7) shl 3)
        newMetadata[sentinelIndex] = (newMetadata[sentinelIndex] and sentinel.inv()) or sentinel
        // size is not reset, so growthLeft already excludes the entries rehashGrow puts back.
        growthLeft = capacityToSlots(mask) - size
        keys = arrayOfNulls<Any>(newCapacity)
        values = IntArray(newCapacity)
    }

    constructor(size: Int = 6) {
        require(size >= 0) { "Capacity must be a positive value." }
        allocate(slotsForCapacity(size))
    }

    @JvmField
    var growthLeft = 0

    fun insertAt(value: Int, key: K) {
        // 目标对于新增得key: 1 - 将 keys[index] 插入key，
        // 2 - 将插入信息编码到metadata的指定占位
        // 3 - 将 values[index] 插入,value
        var index = getIndex(key)
        if (index < 0) {
            index = index.inv()
        }
        keys[index] = key
        values[index] = value
    }

    /**
     * Expects a live entry at index, as size drops unconditionally. It becomes 254, not empty, so
     * other keys' probes continue past it; growthLeft and values[index] stay unchanged.
     */
    fun removeAt(index: Int) {
        // 目标将index插入信息从metatada中重置
        // 同时key置null
        size--
        val metadataIndex = index shr 3
        val metadataShift = (index and 7) shl 3
        val metadataValue = (metadata[metadataIndex] and (0xFFL shl metadataShift).inv()) or
                (254L shl metadataShift)
        metadata[metadataIndex] = metadataValue
        metadata[(((index - 7) and mask) + (mask and 7)) shr 3] = metadataValue
        keys[index] = null // Mark it as no longer present
    }
}
