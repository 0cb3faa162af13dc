/*
 * Read side of an open-addressing set of longs: metadata packs one control byte per slot, eight
 * per long, alongside the values in elements. contains hashes the value into a 7-bit tag and a
 * starting offset, then scans eight control bytes at a time using word-wide bit tricks until it
 * finds the element or an empty byte. equals, hashCode and toString walk metadata group by group
 * and visit only full slots. Filling the arrays, mask and size is left to subclasses. contains
 * reads the long after the one its group starts in, so metadata must carry one long beyond the
 * groups.
 */
package talnolor

private const val BitmaskMsb = -0x7f7f7f7f7f7f7f80L
private const val Bitmask = 0x0101010101010101L

@Suppress("EqualsOrHashCode")
abstract class LongHashSet {
    /**
     * Control bytes, one per slot of [elements]; a byte below 0x80 marks a full slot.
     */
    @kotlin.jvm.JvmField
    @PublishedApi
    internal var metadata: LongArray = EmptyGroup

    /**
     * Stored values, indexed like the control bytes in [metadata].
     */
    @kotlin.jvm.JvmField
    @PublishedApi
    internal var elements: LongArray = EmptyLongArray

    /**
     * Mask applied to probe offsets.
     */
    var mask = 0

    /**
     * Current element count held in this set.
     */
    var size = 0

    fun contains(element: Long): Boolean {
        // scramble the hash before splitting it into probe start and control byte
        val hash = element.hashCode() * -862048943
        // Xoring in a left shift by 16 mixes low bits into higher ones before the hash is split.
        val finalHash = hash xor (hash shl 16)

        // The low 7 bits are the tag compared with control bytes, and the remaining bits pick the
        // start slot.
        val h2 = finalHash and 0x7F
        val probeMask = mask
        var offset = (finalHash ushr 7) and probeMask
        var probeIndex = 0
        while (true) {
            val metadata = this.metadata
            val index = offset shr 3
            // Offset 11, for example, gives long 1 and a shift of 24 bits. The sign-mask term is
            // all ones only when shift is nonzero, so at shift 0 the next long is not merged in.
            val shift = (offset and 7) shl 3
            // the eight control bytes starting at offset may span two longs
            val group = (metadata[index] ushr shift) or
                    ((metadata[index + 1] shl (64 - shift)) and (-shift.toLong() shr 63))
            // Multiplying by Bitmask copies h2 into all eight bytes, so the xor turns every byte
            // equal to h2 into zero.
            val m = (h2 * Bitmask) xor group
            // Flags the high bit of zero bytes. Each flagged slot is confirmed by comparing the
            // stored element.
            var match = m.inv() and (m - Bitmask) and BitmaskMsb
            while (match != 0L) {
                // Trailing zeros divided by 8 give the byte index in the group, and masking wraps
                // the slot around the table.
                val slot = ((match.countTrailingZeroBits() shr 3) + offset) and probeMask
                if (elements[slot] == element) {
                    return true
                }
                // Clears the lowest flag to try the next candidate.
                match = match and (match - 1L)
            }
            // an empty slot in the group ends the probe
            if ((group and (group.inv() shl 6) and BitmaskMsb) != 0L) {
                return false
            }
            // The stride grows by 8 each round: 8, then 16, then 24.
            probeIndex += 8
            offset = (offset + probeIndex) and probeMask
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is LongHashSet) {
            return false
        }
        // With sizes equal, finding every element of this set in other is enough to prove
        // equality.
        if (other.size != size) {
            return false
        }

        val elements = this.elements
        val metadata = this.metadata
        // The walk stops at the second-to-last long. With fewer than two longs, no slot is
        // visited.
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var i = 0
            while (true) {
                var slot = metadata[i]
                // skip groups without any full slot
                if (((slot.inv() shl 7) and slot and BitmaskMsb) != BitmaskMsb) {
                    // the last group holds only seven slots
                    val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                    // For i below lastIndex the inverted difference is non-negative and shifts to
                    // 0, giving 8 slots. At i == lastIndex, inv(0) = -1 shifts to 1, giving 7.
                    for (j in 0 until bitCount) {
                        // Element index is group times eight plus the byte position, and the low
                        // byte of slot is the current control byte.
                        if ((slot and 0xFFL) < 0x80L && !other.contains(elements[(i shl 3) + j])) {
                            return false
                        }
                        slot = slot shr 8
                    }
                    // A seven-slot group can only be the last one, so the walk ends there.
                    if (bitCount != 8) {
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

    override fun hashCode(): Int {
        // The sum of element hash codes does not depend on slot order, so sets equal under equals
        // get the same value.
        var hash = 0
        val elements = this.elements
        val metadata = this.metadata
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var i = 0
            while (true) {
                var slot = metadata[i]
                if (((slot.inv() shl 7) and slot and BitmaskMsb) != BitmaskMsb) {
                    val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until bitCount) {
                        if ((slot and 0xFFL) < 0x80L) {
                            hash += elements[(i shl 3) + j].hashCode()
                        }
                        slot = slot shr 8
                    }
                    if (bitCount != 8) {
                        return hash
                    }
                }
                if (i == lastIndex) {
                    return hash
                }
                i++
            }
        }
        return hash
    }

    /**
     * Prints full slots in slot order, not insertion order, so a set holding 3 and 7 may print as
     * "[7, 3]".
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("[")
        val elements = this.elements
        val metadata = this.metadata
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var i = 0
            var count = 0
            while (true) {
                var slot = metadata[i]
                if (((slot.inv() shl 7) and slot and BitmaskMsb) != BitmaskMsb) {
                    val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until bitCount) {
                        if ((slot and 0xFFL) < 0x80L) {
                            val element = elements[(i shl 3) + j]
                            if (count == -1) {
                                builder.append("...")
                                return builder.toString()
                            }
                            if (count != 0) {
                                builder.append(", ")
                            }
                            builder.append(element)
                            count++
                        }
                        slot = slot shr 8
                    }
                    if (bitCount != 8) {
                        break
                    }
                }
                if (i == lastIndex) {
                    break
                }
                i++
            }
        }
        builder.append("]")
        return builder.toString()
    }
}
