package talnolor

import java.io.EOFException
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Wraps [buffer] with a new [BufferWindow] that will have independent position, limit and capacity,
 * but shares the same backing memory.
 */
fun wrapBigEndian(
  buffer: ByteBuffer,
  pool: BufferPool<BufferWindow>
): BufferWindow {
  // slice() starts the window at the source's current position, so index 0 of the window is that
  // byte and later moves on either buffer do not affect the other.
  return BufferWindow(
    buffer.slice().order(
      ByteOrder.BIG_ENDIAN
    ), null, pool
  )
}

/**
 * Read the next [count] bytes from the source into the buffer. Will throw a [EOFException] if not
 * enough bytes are available. The buffers capacity [ByteBuffer.remaining] has to be greater than or
 * equal to [count].
 */
fun BufferReader.readInto(dst: ByteBuffer, count: Int) {
  val position = segmentPosition
  // Checks only the current segment: a read that would span into the next segment fails here even
  // if the source holds more data.
  if (segmentLimit - position < count) {
    throw EOFException("Not enough bytes to read a buffer content of size $count.")
  }
  val limit = dst.limit()
  try {
    // Limits dst so the copy writes exactly count bytes; the old limit is restored in finally even
    // if the copy throws.
    dst.limit(dst.position() + count)
    segmentBuffer.copyTo(dst, position)
  } finally {
    dst.limit(limit)
  }
  // Advances only after a successful copy, so a failed read leaves the reader position unchanged.
  advanceOrFetch(count)
}

/**
 * Restore all bounds from [childBuffer] for this buffer.
 */
fun BufferWindow.restoreBounds(childBuffer: ByteBuffer) {
  limit = childBuffer.limit()
  position = childBuffer.position()
}
