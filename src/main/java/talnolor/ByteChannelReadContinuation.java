/*
 * Holds the resume state for a read on a ByteBufferChannel. When resumed, invokeSuspend saves the
 * incoming value in result and sets the top bit of label. It then calls V on the owning channel
 * again with this object as the continuation.
 */
package talnolor;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

@DebugMetadata(c = "io.ktor.utils.io.ByteBufferChannel", f = "ByteBufferChannel.kt", l = {2236}, m = "readSuspendImpl")
public final class ByteChannelReadContinuation extends ContinuationImpl {
    public ByteBufferChannel channelRef;
    public Object result;
    public int label;
    public final ByteBufferChannel this$0;

    public ByteChannelReadContinuation(ByteBufferChannel byteBufferChannel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = byteBufferChannel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        AtomicReferenceFieldUpdater updater = ByteBufferChannel.k;
        return this.this$0.V(0, this);
    }
}
