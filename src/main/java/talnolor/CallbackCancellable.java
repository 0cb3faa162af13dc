/*
 * Subclass of is6 where j always returns false and k passes its Throwable to the stored callback.
 */
package talnolor;

public final class CallbackCancellable
extends is6 {
    public final Function1<Throwable, Unit> onError;

    public CallbackCancellable(Function1<? super Throwable, Unit> function1) {
        this.onError = (Function1<Throwable, Unit>) function1;
    }

    @Override
    public final boolean j() {
        return false;
    }

    @Override
    public final void k(Throwable throwable) {
        this.onError.invoke(throwable);
    }
}
