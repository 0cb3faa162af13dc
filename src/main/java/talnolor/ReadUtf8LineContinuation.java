/*
 * Holds the suspended state of ByteChannelSequentialBase's UTF-8 line read. A StringBuilder is
 * kept across suspension, and resuming re-enters readUtf8LineSuspendImpl with this object.
 */
package talnolor;

@DebugMetadata(c = "io.ktor.utils.io.ByteChannelSequentialBase", f = "ByteChannelSequential.kt", l = {731}, m = "readUTF8Line$suspendImpl")
public final class ReadUtf8LineContinuation extends ContinuationImpl {
    public StringBuilder builder;
    public Object result;
    public int stateBits;
    public final ByteChannelSequentialBase channel;

    public ReadUtf8LineContinuation(ByteChannelSequentialBase byteChannelSequentialBase, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.channel = byteChannelSequentialBase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of the state marks this continuation as being resumed, so the read
        // continues from the saved state instead of starting over.
        this.stateBits |= Integer.MIN_VALUE;
        return ByteChannelSequentialBase.readUtf8LineSuspendImpl(this.channel, 0, this);
    }
}
