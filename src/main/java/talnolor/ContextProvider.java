/*
 * Returns the TransitionData it was constructed with every time getContext is called.
 */
package talnolor;

public final class ContextProvider extends BaseContextProvider {
   public final TransitionData context;

   public ContextProvider(TransitionData context) {
      this.context = context;
   }

   @Override
   public final TransitionData getContext() {
      return this.context;
   }
}
