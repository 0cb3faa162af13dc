/*
 * A Function1 that ignores its argument and removes any pending posts of runnable from the owner's
 * handler.
 */
package talnolor;

public final class RemoveCallbackAction implements Function1 {
   public final HandlerHost owner;
   public final PendingRunnable runnable;

   public RemoveCallbackAction(HandlerHost owner, PendingRunnable runnable) {
      this.owner = owner;
      this.runnable = runnable;
   }

   @Override
   public final Object invoke(Object it) {
      this.owner.handler.removeCallbacks(this.runnable);
      return Unit.INSTANCE;
   }
}
