/*
 * Adapts a one-argument function into a no-argument one: each invoke calls the wrapped function
 * with null and then returns Unit.
 */
package talnolor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ActionAdapter implements Function0 {
   public final Function1 $action;

   public ActionAdapter(Function1 action) {
      this.$action = action;
   }

   @Override
   public final Object invoke() {
      this.$action.invoke(null);
      return Unit.INSTANCE;
   }
}
