/*
 * Holds the suspended state of ByteBufferChannel.writePacketSuspend: the channel, saved values in
 * L$0 and L$1, the last result and a resume label. invokeSuspend stores the result, sets the
 * label's top bit and calls writePacketSuspend again with this object, so the call resumes from
 * the saved state.
 */
package talnolor;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

@DebugInfo(c = "io.ktor.utils.io.ByteBufferChannel", f = "ByteBufferChannel.kt", l = {1742, 1744}, m = "writePacketSuspend")
public final class WritePacketContinuation extends ContinuationBase {
    public final ByteBufferChannel channel;
    public ByteBufferChannel L$0;
    public Packet L$1;
    public Object result;
    public int label;

    public WritePacketContinuation(ByteBufferChannel channel, ContinuationBase continuation) {
        super(continuation);
        this.channel = channel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        AtomicReferenceFieldUpdater fieldUpdater = ByteBufferChannel.fieldUpdater;
        return this.channel.writePacketSuspend(null, this);
    }
}
