/*
 * Holds the suspended state of ByteBufferChannel.writeFullySuspend: the channel, source bytes,
 * offset, count, result and resume label, kept across suspension.
 */
package talnolor;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

@CoroutineDebugInfo(c = "io.ktor.utils.io.ByteBufferChannel", f = "ByteBufferChannel.kt", l = 1422, m = "writeFullySuspend")
public final class WriteFullySuspendContinuation extends ContinuationImpl {
    public ByteBufferChannel savedChannel;
    public final ByteBufferChannel channel;
    public byte[] bytes;
    public int offset;
    public int count;
    public Object result;
    public int label;

    public WriteFullySuspendContinuation(ByteBufferChannel byteBufferChannel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.channel = byteBufferChannel;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit of label is set before re-entering writeFullySuspend with null and zero
        // arguments and this continuation, which resumes from the saved fields.
        this.label |= Integer.MIN_VALUE;
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = ByteBufferChannel.k;
        return this.channel.writeFullySuspend(null, 0, 0, this);
    }
}
