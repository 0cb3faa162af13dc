/*
 * Continuation for the suspended refresh function. invokeSuspend records the resumed result, marks
 * the label and re-enters fetchGisData with this continuation. A value that did not suspend is
 * wrapped in a Result. The no-argument constructor always throws.
 */
package talnolor;

@DebugMetadata(
   c = "de.talnolor.net.hci.GisUtilsKt",
   f = "GisUtils.kt",
   l = {49},
   m = "refresh"
)
public final class RefreshContinuation extends ContinuationImpl {
   public GisData client;
   public int label;
   public Object result;

   public RefreshContinuation() {
      super((Continuation) null);
      throw null;
   }

   public RefreshContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      Object value = GisDataRequests.fetchGisData(null, null, this);
      if(value == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return value;
      } else {
         return new Result<>(value);
      }
   }
}
