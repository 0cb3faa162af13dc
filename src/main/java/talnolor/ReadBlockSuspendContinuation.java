/*
 * Holds the suspended state of ByteBufferChannel.readBlockSuspend, keeping the channel, the
 * callback state and min across a suspension. invokeSuspend records the resumed value and
 * re-enters readBlockSuspend on the outer channel.
 */
package talnolor;

import java.io.EOFException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

@ContinuationMetadata(c = "io.ktor.utils.io.ByteBufferChannel", f = "ByteBufferChannel.kt", l = {1710, 1718}, m = "readBlockSuspend")
public final class ReadBlockSuspendContinuation extends SuspendContinuation {
    public ByteBufferChannel bufferChannel;
    public ReadBlockCallback suspendState;
    public int min;
    public Object result;
    public int labelBits;

    public final ByteBufferChannel outer;

    public ReadBlockSuspendContinuation(ByteBufferChannel byteBufferChannel, SuspendContinuation continuation) {
        super(continuation);
        this.outer = byteBufferChannel;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws EOFException {
        this.result = obj;
        // the sign bit marks this continuation as being resumed
        this.labelBits |= Integer.MIN_VALUE;
        AtomicReferenceFieldUpdater updater = ByteBufferChannel.updater;
        // min and the callback go in as 0 and null, so their real values can only come from this
        // continuation's fields; an EOFException from the read propagates to the caller.
        return this.outer.readBlockSuspend(0, null, this);
    }
}
