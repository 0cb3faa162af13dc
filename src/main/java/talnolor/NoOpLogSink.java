/*
 * A ViewCallback whose start only runs StartHook.run, while finish and update do nothing.
 */
package talnolor;

public final class NoOpLogSink implements ViewCallback {
    @Override
    public final void finish() {
    }

    @Override
    public final void start() {
        StartHook.run();
    }

    @Override
    public final void update(CharSequence charSequence) {
    }
}
