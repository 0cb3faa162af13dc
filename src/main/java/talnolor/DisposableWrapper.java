/*
 * Adapts a DisposeAction to Disposable; each call to dispose invokes the action's callback again.
 */
package talnolor;

public final class DisposableWrapper implements Disposable {

    public final DisposeAction handle;

    public DisposableWrapper(DisposeAction action) {
        this.handle = action;
    }

    @Override
    public final void dispose() {
        handle.callback.invoke();
    }
}
