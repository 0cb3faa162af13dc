/*
 * Keeps the suspended state of applyChanges between resumptions: the synchronizer, the pending
 * changes, the label and the last result. invokeSuspend re-enters applyChanges with this object as
 * its continuation.
 */
package talnolor;

@DebugMetadata(
   c = "de.talnolor.ticketing.web.EntitlementSynchronizer",
   f = "EntitlementSynchronizer.kt",
   l = {103, 110},
   m = "applyChanges"
)
public final class ApplyChangesContinuation extends ContinuationImpl {
   public Object data;
   public MobileEntitlementMetaDataCollection changes;
   public int label;
   public Object result;
   public final EntitlementSynchronizer synchronizer;

   public ApplyChangesContinuation(EntitlementSynchronizer synchronizer, ContinuationImpl completion) {
      super(completion);
      this.synchronizer = synchronizer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit follows the Kotlin coroutine convention for marking a resumed call.
      this.label |= Integer.MIN_VALUE;
      return EntitlementSynchronizer.applyChanges(this.synchronizer, null, this);
   }
}
