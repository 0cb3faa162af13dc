/*
 * Keeps the suspended state of a channel's wait for enough writable space, so the wait can resume
 * later.
 */
package talnolor;

@DebugMetadata(c = "io.ktor.utils.io.ByteChannelSequentialBase", f = "ByteChannelSequential.kt", l = {81}, m = "awaitAtLeastNBytesAvailableForWrite$ktor_io")
public final class AwaitWriteContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final ByteChannelSequentialBase channel;

    public AwaitWriteContinuation(ByteChannelSequentialBase byteChannelSequentialBase, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.channel = byteChannelSequentialBase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label marks this call as a resumption, so the awaited method
        // reuses this object's saved state instead of starting anew.
        this.label |= Integer.MIN_VALUE;
        return this.channel.awaitAtLeastNBytesAvailableForWrite$ktor_io(0, this);
    }
}
