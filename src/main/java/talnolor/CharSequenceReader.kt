package talnolor

import java.io.Reader
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/** A reader for a {@link CharSequence }.
 * This class is threadsafe.
 */
class CharSequenceReader(private val sequence:CharSequence):Reader() {

    /** Through this object access is synced.
     */
    private val lock = ReentrantLock()

    /** The current reader position.
     */
    private var position: Int = 0

    /** The mark in the stream.
     */
    private var markPosition: Int = 0

    /** Closes the reader.
     */
    override fun close() {
        lock.withLock {
            // -1 marks the reader closed; read() then throws, while other methods go on without
            // checking.
            position = -1
        }
    }

    /** Marks the current position; the read-ahead limit is ignored.
     */
    override fun mark(readAheadLimit: Int) {
        lock.withLock {
            markPosition = position
        }
    }

    /** Always true.
     */
    override fun markSupported(): Boolean {
        return true
    }

    /** Reads a stream character.
     */
    override fun read(): Int {
        val s = sequence
        lock.withLock {
            if (position < 0) {
                throw IllegalStateException("Reader closed")
            } else if (position >= s.length) {
                // -1 is the Reader end-of-stream signal.
                return -1
            } else {
                return s.get(position).code.also { position++ }
            }
        }
    }

    /** Whether the position lies within the sequence.
     */
    override fun ready(): Boolean {
        return lock.withLock {
            val length = sequence.length
            // False once closed, since position is -1, and at the end of the sequence.
            0 <= position && position < length
        }
    }

    /** Returns to the mark.
     */
    override fun reset() {
        lock.withLock {
            position = markPosition
        }
    }

    /** Skips a number of characters.
     */
    override fun skip(l: Long): Long {
        var toPos: Int
        var s = sequence
        var oldPosition: Int
        var newPosition: Int
        lock.withLock {
            oldPosition = position
            // Negative counts move backwards; only the upper end is clamped to the length.
            newPosition = l.toInt() + oldPosition
            val length = s.length
            if (newPosition > length) {
                newPosition = length
            }
            position = newPosition
        }

        // Returns the distance actually moved, e.g. skip(10) at position 5 of 8 chars returns 3.
        toPos = newPosition - oldPosition
        return toPos.toLong()
    }

    /** Reads up to len characters into the array, starting at off.
     */
    override fun read(cbuf: CharArray, off: Int, len: Int): Int {
        var startPosition: Int
        val s = sequence
        var total: Int
        lock.withLock {
            if (0 <= position && position < s.length) {
                startPosition = position
                val maxToCopy = s.length - position
                // Copies at most the remaining characters; e.g. len 10 with 4 left copies 4.
                for (i in off until (off + if (len > maxToCopy) maxToCopy else len)) {
                    cbuf[i] = s.get(position)
                    position++
                }
                total = position - startPosition
            } else {
                // Also returned when closed, as position -1 fails the check; that case is not told
                // apart.
                return -1
            }
        }

        return total
    }
}
