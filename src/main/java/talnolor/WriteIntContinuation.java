/*
 * Resumption state for a suspended writeInt on a ByteChannelSequentialBase. L$0 holds the saved
 * channel, and result holds the value delivered on resume.
 */
package talnolor;

@DebugMetadata(c = "io.ktor.utils.io.ByteChannelSequentialBase", f = "ByteChannelSequential.kt", l = 162, m = "writeInt$suspendImpl")
public final class WriteIntContinuation extends ContinuationImpl {
    public ByteChannelSequentialBase L$0;
    public Object result;
    public int label;
    public final ByteChannelSequentialBase this$0;

    public WriteIntContinuation(ByteChannelSequentialBase byteChannelSequentialBase, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = byteChannelSequentialBase;
    }

    /**
     * Stores the resumed result and sets label's sign bit, which tells writeInt$suspendImpl that
     * this call is a resumption. It then re-enters that method with this continuation and 0 as the
     * int argument.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ByteChannelSequentialBase.writeInt$suspendImpl(this.this$0, 0, this);
    }
}
