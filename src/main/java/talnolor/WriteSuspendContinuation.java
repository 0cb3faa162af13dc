/*
 * Holds the suspended state of a channel write so the write can resume. On resumption it stores
 * the incoming result, sets the sign bit of its state and calls writeSuspend again, passing itself
 * as the continuation.
 */
package talnolor;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

@DebugMetadata(c = "io.ktor.utils.io.ByteBufferChannel", f = "ByteBufferChannel.kt", l = {2412}, m = "writeSuspend")
public final class WriteSuspendContinuation extends ContinuationImpl {
    public ByteBufferChannel buffer;
    public final ByteBufferChannel channel;
    public int offset;
    public Object result;
    public int state;

    public WriteSuspendContinuation(ByteBufferChannel byteBufferChannel, ContinuationImpl completion) {
        super(completion);
        this.channel = byteBufferChannel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit while keeping the low bits; for example, state 1 becomes 0x80000001.
        this.state |= Integer.MIN_VALUE;
        ByteBufferChannel byteBufferChannel = this.channel;
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = ByteBufferChannel.stateUpdater;
        return byteBufferChannel.writeSuspend(0, this);
    }
}
