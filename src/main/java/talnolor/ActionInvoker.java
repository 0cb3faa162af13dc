/*
 * Function2 callback that holds a key, label, provider and flag value. Each call renders
 * ActionContent with those values, the composer it receives and the updated flags. Its second
 * argument is ignored.
 */
package talnolor;

public final class ActionInvoker implements Function2 {
   public final String key;
   public final String label;
   public final Function0 provider;
   public final int flags;

   public ActionInvoker(String key, String label, Function0 provider, int flags) {
      this.key = key;
      this.label = label;
      this.provider = provider;
      this.flags = flags;
   }

   // Re-runs the composable content with the captured arguments.
   @Override
   public final Object invoke(Object composerArg, Object changed) {
      Composer composer = (Composer) composerArg;
      // The lowest bit is forced on before the flags go through ChangedFlags.update.
      int updatedFlags = ChangedFlags.update(this.flags | 1);
      ActionContent.render(this.key, this.label, this.provider, composer, updatedFlags);
      return Unit.INSTANCE;
   }
}
