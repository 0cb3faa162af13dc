/*
 * A no-argument action that shows a fixed toast message through the captured context each time it
 * runs, then returns Unit.
 */
package talnolor;

import android.content.Context;

public final class ListItemClickAction implements Function0 {
   public final Context $context;

   public ListItemClickAction(Context context) {
      this.$context = context;
   }

   @Override
   public final Object invoke() {
      PropertyPanelKt.showToast(this.$context, "ListItemInteract clicked!");
      return Unit.INSTANCE;
   }
}
