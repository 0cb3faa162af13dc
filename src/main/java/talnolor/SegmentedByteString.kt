/*
 * Presents several byte array slices as one ByteString without joining them. Each position maps to
 * a segment index and then to an array index through the directory. Reads, comparisons and hashing
 * walk the segments in order. Text and lowercase conversions first flatten the data with copyBytes
 * and delegate to a plain ByteString. The write method links the same arrays into a buffer.
 */
package talnolor

/**
 * A [ByteString] backed by one or more byte array segments and a directory of their offsets.
 * The segment arrays are shared instead of copied.
 */
internal class SegmentedByteString(
    /**
     * The byte arrays that hold the data of this byte string.
     */
    @Transient val segments: Array<ByteArray>,
    /**
     * Directory of the segments. Indices [0...size) hold the exclusive end offset of each
     * segment within this byte string. Indices [size...2*size) are the inclusive start
     * positions of each segment in its array of [segments].
     */
    @Transient val directory: IntArray

) : ByteString(ByteString.EMPTY.data) {
    /**
     * Segment ends accumulate, so the last end offset equals the total length.
     */
    override val size: Int get() = directory[segments.size - 1]

    override fun utf8(): String = ByteString(copyBytes()).utf8()

    override fun equals(other: Any?) = when {
        other === this -> true
        // Sizes are compared first, so the range check then covers every byte of both strings.
        other is ByteString -> other.size == size && rangeEquals(other, size)
        else -> false
    }

    override fun toByteArray() = copyBytes()
    override fun getByte(pos: Int): Byte {
        // Checks that one byte at pos lies within the total size before any segment lookup.
        checkOffsetAndCount(directory[segments.size - 1].toLong(), pos.toLong(), 1L)
        // With directory [3, 7, 0, 2] and findIndex giving segment 1 for pos 5, the segment starts
        // at 3 and its array slice at 2, so the byte is read at index 5 - 3 + 2 = 4.
        val segment = findIndex(this, pos)
        val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
        val segmentPos = directory[segments.size + segment]
        return segments[segment][pos - segmentOffset + segmentPos]
    }

    override fun hashCode(): Int {
        var result = hash
        // Zero marks an uncomputed hash, so the cached value is reused only once it is nonzero.
        if (result != 0) return result

        result = 1
        var segmentOffset = 0
        segments.forEachIndexed { s, bytes ->
            val segmentPos = directory[segments.size + s]
            val nextSegmentOffset = directory[s]
            val segmentSize = nextSegmentOffset - segmentOffset

            var i = segmentPos
            val limit = i + segmentSize
            while (i < limit) {
                // Bytes are folded in string order, one segment after another, with a
                // multiply-by-31 step.
                result = result * 31 + bytes[i]
                i++
            }
            segmentOffset = nextSegmentOffset
        }

        hash = result
        return result
    }

    override fun rangeEquals(other: ByteString, count: Int): Boolean {
        // Fails at once when this string holds fewer than count bytes.
        if (size - count < 0) return false

        var otherOffset = 0
        var s = findIndex(this@SegmentedByteString, 0)
        while (otherOffset < count) {
            val segmentOffset = if (s == 0) 0 else directory[s - 1]
            val segmentSize = directory[s] - segmentOffset
            val segmentPos = directory[segments.size + s]

            // Each step covers the part of the segment before count; with count 5 and segments
            // ending at 3 and 7, it compares 3 bytes and then 2.
            val byteCount = minOf(count, segmentOffset + segmentSize) - otherOffset
            if (!other.rangeEquals(
                    segments[s], otherOffset, segmentPos + otherOffset - segmentOffset,
                    byteCount,
                )
            )
                return false
            otherOffset += byteCount
            s++
        }

        return true
    }

    override fun rangeEquals(other: ByteArray, offset: Int, otherOffset: Int, byteCount: Int): Boolean {
        // A negative offset or a range running past either end returns false instead of throwing.
        if (offset < 0 ||
            offset > size - byteCount ||
            otherOffset < 0 ||
            otherOffset > other.size - byteCount
        ) return false
        val limit = offset + byteCount

        var thisOffset = offset
        var o = otherOffset
        var s = findIndex(this@SegmentedByteString, offset)
        while (thisOffset < limit) {
            val segmentOffset = if (s == 0) 0 else directory[s - 1]
            val segmentSize = directory[s] - segmentOffset

            // Compares the slice from thisOffset up to the earlier of the segment end and limit,
            // then advances both cursors by that count.
            val prefixByteCount = minOf(limit, segmentOffset + segmentSize) - thisOffset
            val pos = directory[segments.size + s] + thisOffset - segmentOffset
            if (!checkRange(pos, o, prefixByteCount, segments[s], other)) return false

            o += prefixByteCount
            thisOffset += prefixByteCount
            s++
        }

        return true
    }

    override fun toAsciiLowercase() = ByteString(copyBytes()).toAsciiLowercase()
    override fun write(buffer: Buffer, offset: Int) {
        // Append shared segments covering the first [offset] bytes.
        var s = findIndex(this@SegmentedByteString, 0)
        var segmentOffset = 0
        // Walks the segments from the start, adding one buffer segment per array until offset
        // bytes are covered; the last one may be a partial slice.
        while (segmentOffset < offset) {
            val segmentStartPos = if (s == 0) 0 else directory[s - 1]
            val segmentEndPos = directory[s]
            val segmentPos = directory[segments.size + s]
            val byteCount = minOf(offset, segmentEndPos) - segmentOffset
            val pos = segmentOffset - segmentStartPos + segmentPos
            // The new segment refers to the existing array between pos and pos + byteCount.
            val segment = PoolSegment(
                segments[s], pos,
                pos + byteCount, true,
            )
            val head = buffer.head
            // An empty buffer gets the segment as a one-element circular list; otherwise it is
            // pushed through the tail, head.prev.
            if (head == null) {
                segment.prev = segment
                segment.next = segment
                buffer.head = segment
            } else {
                head.prev!!.push(segment)
            }
            segmentOffset += byteCount
            s++
        }
        // The size grows by offset in one step, after all segments are linked.
        buffer.size = buffer.size + offset.toLong()
    }

    /** Returns a copy of the data as a single byte array. */
    fun copyBytes(): ByteArray {
        val result = ByteArray(size)
        var resultPos = 0
        var segmentOffset = 0
        segments.forEachIndexed { s, bytes ->
            val segmentPos = directory[segments.size + s]
            val nextSegmentOffset = directory[s]
            val segmentSize = nextSegmentOffset - segmentOffset
            // Each segment's slice is copied to the next free position of result, so the output
            // follows string order.
            bytes.copyInto(result, resultPos, segmentPos, segmentPos + segmentSize)
            resultPos += segmentSize
            segmentOffset = nextSegmentOffset
        }
        return result
    }

    override fun toString(): String = ByteString(copyBytes()).toString()
}
