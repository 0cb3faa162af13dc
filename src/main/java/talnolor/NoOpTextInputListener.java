package talnolor;

/**
 * Callback that ignores every report of a push server call.
 */
public final class NoOpTextInputListener implements ViewCallback {
    @Override
    public final void onError(CharSequence charSequence) {
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onStart() {
    }
}
