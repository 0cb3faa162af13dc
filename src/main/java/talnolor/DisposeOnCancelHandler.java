/*
 * Cancel handler that disposes its Disposable each time onCancel runs, whatever the cause, which
 * may be null. toString shows the disposable inside DisposeOnCancel[...].
 */
package talnolor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

  public final class DisposeOnCancelHandler  implements CancelHandler {
      public final Disposable disposable;

      public DisposeOnCancelHandler(@NotNull Disposable disposable) {
         super();
         this.disposable = disposable;
      }

      @Override
      public final void onCancel(@Nullable Throwable cause) {
         this.disposable.dispose();
      }

      @NotNull
      @Override
      public final String toString() {
         return "DisposeOnCancel[" + this.disposable + ']';
      }
   }
