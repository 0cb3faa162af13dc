package talnolor;

/**
 * Listener that ignores every text input event.
 */
public final class NoOpTextInputListener implements ViewCallback {
    @Override
    public final void onTextChanged(CharSequence charSequence) {
    }

    @Override
    public final void onFinished() {
    }

    @Override
    public final void onStarted() {
    }
}
