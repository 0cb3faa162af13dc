/*
 * Keeps the suspended state of the channel's readAvailableSuspend call: the target buffer, offset,
 * length and channel, saved across suspension. invokeSuspend records the resumed value, sets the
 * top bit of state, and calls readAvailableSuspend again with this object.
 */
package talnolor;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

@DebugMetadata(c = "io.ktor.utils.io.ByteBufferChannel", f = "ByteBufferChannel.kt", l = {729, 733}, m = "readAvailableSuspend")
public final class ReadAvailableContinuation extends ContinuationImpl {
    public ReadAvailableContinuation(ByteBufferChannel channel, ContinuationImpl completion) {
        super(completion);
        this.owner = channel;
    }

    public final ByteBufferChannel owner;
    public int offset;
    public int length;
    public byte[] buffer;
    public ByteBufferChannel channel;
    public int state;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        AtomicReferenceFieldUpdater updater = ByteBufferChannel.fieldUpdater;
        return owner.readAvailableSuspend(null, 0, 0, this);
    }
}
