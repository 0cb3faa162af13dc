/*
 * Keeps the suspended state of ByteChannelSequentialBase.writeLong$suspendImpl between
 * resumptions: a channel in L$0, the last result and the label.
 */
package talnolor;

@DebugMetadata(
   c = "io.ktor.utils.io.ByteChannelSequentialBase",
   f = "ByteChannelSequential.kt",
   l = {168},
   m = "writeLong$suspendImpl"
)
public final class WriteLongContinuation extends ContinuationImpl {
   public ByteChannelSequentialBase L$0;
   public Object result;
   public int label;
   public final ByteChannelSequentialBase this$0;

   public WriteLongContinuation(ByteChannelSequentialBase owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting bit 31 leaves the label's lower bits unchanged before writeLong$suspendImpl is
      // entered again with this object.
      this.label |= Integer.MIN_VALUE;
      return ByteChannelSequentialBase.writeLong$suspendImpl(this.this$0, 0L, this);
   }
}
