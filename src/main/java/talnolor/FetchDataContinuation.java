/*
 * Keeps the suspended state of MobilityLocationsProvider.fetchData between resumptions: a request
 * in L$0, the last result and the label. Resuming stores the result and calls fetchData again with
 * this object.
 */
package talnolor;

@DebugMetadata(
   c = "de.talnolor.maps.manager.MobilityLocationsProvider",
   f = "MobilityLocationsProvider.kt",
   l = {57, 58},
   m = "fetchData"
)
public final class FetchDataContinuation extends ContinuationImpl {
   public MobilityRequest L$0;
   public Object result;
   public int label;
   public final MobilityLocationsProvider this$0;

   public FetchDataContinuation(MobilityLocationsProvider owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Integer.MIN_VALUE sets only bit 31, so the lower bits of label stay as they were.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetchData(null, null, 0.0F, this);
   }
}
