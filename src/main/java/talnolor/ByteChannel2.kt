/*
 * Declares a suspending byte source: reads of single values, arrays and buffers, skipping bytes,
 * and cancellation with a cause, plus one shared Empty instance in the companion.
 */
package talnolor

public interface ByteChannel2 {
  public abstract fun cancel(cause: Throwable?): Boolean
  public abstract val closedCause: Throwable?
  public abstract val availableForRead: Int
  public abstract suspend fun readLong(): Long
  public abstract suspend fun read(min: Int, consumer: (Any?) -> Any?): Int
  public abstract suspend fun readRemaining(): BufferWindow
  public abstract suspend fun readTo(buffer: BufferWindow): Int
  public abstract suspend fun readFully(dst: ByteArray, length: Int)
  public abstract suspend fun readAvailable(dst: ByteArray, offset: Int, length: Int): Int
  public abstract suspend fun readByte(): Byte
  public abstract suspend fun discard(n: Long): Long
  public abstract suspend fun readInt(): Int
  public abstract val isClosedForRead: Boolean

  public companion object {
    /** A channel that is already closed when first used. */
    public val Empty by lazy {
      // The lazy delegate runs this block once, on first access to Empty; every later access
      // returns the same channel object.
      val channel = oe0(false)
      hh0.a(channel)
      channel
    }
  }
}
