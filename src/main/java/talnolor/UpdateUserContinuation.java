/*
 * The suspension state for PushSubscriptionManager.updateUser. Its fields keep locals across
 * suspensions, and invokeSuspend re-enters updateUser with this continuation.
 */
package talnolor;

@DebugMetadata(
   c = "de.talnolor.net.TalnolorSubscriptionRequest",
   f = "TalnolorSubscriptionRequest.kt",
   l = {242, 243, 245},
   m = "updateUser"
)
public final class UpdateUserContinuation extends ContinuationImpl {
   public Object savedObject;
   public String savedString;
   public boolean savedFlag;
   public Object response;
   public int label;

   @Override
   public final Object invokeSuspend(Object result) {
      this.response = result;
      // The sign bit of label is set before updateUser is entered again with this continuation.
      this.label |= Integer.MIN_VALUE;
      return PushSubscriptionManager.updateUser(null, this, null, false);
   }

   public UpdateUserContinuation() {
      super(null);
      // throw null raises a NullPointerException, so only the constructor that takes a completion
      // produces an instance.
      throw null;
   }

   public UpdateUserContinuation(Continuation $completion) {
      super($completion);
   }
}
