package talnolor

import java.nio.Buffer
import java.nio.ByteBuffer
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Consumes a newline character at the buffer's current position, if there is one, and then
 * sets [newlineFound] to true.
 */
public class NewlineConsumer(val newlineFound: Ref.BooleanRef) : Lambda<Unit>(1), (ByteBuffer) -> Unit {
    override fun invoke(buffer: ByteBuffer) {
        // Byte 10 is the line feed; any other byte, or a buffer already at a newline-free
        // position, leaves position and flag untouched.
        if (buffer.hasRemaining() && buffer.get(buffer.position()) == 10.toByte()) {
            (buffer as Buffer).position(buffer.position() + 1)
            newlineFound.element = true
        }
    }
}
