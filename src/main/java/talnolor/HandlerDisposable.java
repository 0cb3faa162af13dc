/*
 * Disposable that, on dispose, removes every pending post of its Runnable from the owner's
 * Handler, so an action that is scheduled but has not run yet is dropped.
 */
package talnolor;

import androidx.annotation.NonNull;

public final class HandlerDisposable implements Disposable {
    public final HandlerDispatcher owner;
    public final Runnable action;

    public HandlerDisposable(@NonNull HandlerDispatcher owner, @NonNull Runnable action) {
        super();
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void dispose() {
      this.owner.handler.removeCallbacks(this.action);
   }
}
