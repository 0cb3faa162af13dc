/*
 * Keeps the resume state of a suspended UTF-8 line read on a byte buffer channel, and resumes it
 * by calling the read again with this object.
 */
package talnolor;

@DebugMetadata(c = "io.ktor.utils.io.ByteBufferChannel", f = "ByteBufferChannel.kt", l = {2055}, m = "readUTF8Line$suspendImpl")
public final class ReadUtf8LineContinuation4 extends ContinuationImpl {
    // Keeps the text read so far across a suspension.
    public StringBuilder builder;
    public Object result;
    public int label;
    public final ByteBufferChannel channel;

    public ReadUtf8LineContinuation4(ByteBufferChannel byteBufferChannel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.channel = byteBufferChannel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ByteBufferChannel.readUTF8Line$suspendImpl(this.channel, 0, this);
    }
}
