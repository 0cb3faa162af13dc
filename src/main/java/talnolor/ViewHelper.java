/*
 * Singleton helper whose bindView hands the given view to ViewSupport.bind.
 */
package talnolor;

import android.view.View;

public final class ViewHelper {
   public static final ViewHelper instance = new ViewHelper();

   public final void bindView(View view, AbstractPlaceholder placeholder) {
      ViewSupport.bind(view);
   }
}
