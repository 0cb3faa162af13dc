/*
 * Calls a() on the given listener, ignoring the transition and boolean arguments.
 */
package talnolor;

public final class TransitionFinishListener implements androidx.transition.p.h {
    @Override
    public final void a(androidx.transition.p.g listener, androidx.transition.p transition, boolean z) {
        listener.a();
    }
}
