/*
 * Holds the suspended state of ByteChannelSequentialBase.readFullySuspend: the channel,
 * destination buffer, offset, count, length and resume label, kept across suspension.
 */
package talnolor;

import java.io.EOFException;
import java.util.concurrent.atomic.AtomicLongFieldUpdater;

@CoroutineDebugInfo(c = "io.ktor.utils.io.ByteChannelSequentialBase", f = "ByteChannelSequential.kt", l = 555, m = "readFullySuspend")
public final class ReadFullySuspendContinuation extends ContinuationImpl {
    public ByteChannelSequentialBase currentChannel;
    public final ByteChannelSequentialBase channel;
    public byte[] buffer;
    public Object result;
    public int offset;
    public int count;
    public int length;
    public int label;

    public ReadFullySuspendContinuation(ByteChannelSequentialBase byteChannelSequentialBase, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.channel = byteChannelSequentialBase;
    }

    @Override
    public final Object invokeSuspend(Object value) throws EOFException {
        this.result = value;
        // The sign bit of label is set before re-entering readFullySuspend with null and zero
        // arguments and this continuation, which resumes from the saved fields; that call may
        // throw EOFException.
        this.label |= Integer.MIN_VALUE;
        AtomicLongFieldUpdater atomicLongFieldUpdater = ByteChannelSequentialBase.b;
        return this.channel.readFullySuspend(null, 0, 0, this);
    }
}
