/*
 * Progress listener that drives the transition held by its holder. For a value below 1 it makes
 * calls on target and on its a0(0) result, stores target.P in holder.a, runs the holder's
 * SeekCallback if one is set and clears target.L. For 1 or more, it calls F on target with the
 * shared event and false.
 */
package talnolor;

import org.jetbrains.annotations.NotNull;

public final class TransitionProgressListener implements PhysicsAnimation.ProgressListener {

    public final androidx.transition.p.f transitionHolder;

    public TransitionProgressListener(@NotNull androidx.transition.p.f transitionHolder) {

        super();
        this.transitionHolder = transitionHolder;
    }

    @Override
    public final void onAnimationUpdate(float v) {
        final TransitionEvent event = androidx.transition.p.h.b;
        final androidx.transition.p.f holder = this.transitionHolder;
        final androidx.transition.t target = holder.g;
        if (v < 1.0F) {
            long startTime = target.P;
            androidx.transition.p clone = target.a0(0);
            androidx.transition.p cloneParent = clone.J;
            // J is saved before being set to null, so the call on it below still happens after the
            // clone no longer holds the reference.
            clone.J = (androidx.transition.p) null;
            target.N(-1, holder.a);
            // holder.a is overwritten only after both N calls, so the first call receives its
            // previous value.
            target.N(startTime, -1);
            holder.a = startTime;
            SeekCallback seekCallback = holder.f;
            if (seekCallback != null) {
                seekCallback.run();
            }

            target.L.clear();


            if (cloneParent != null) {
                cloneParent.F(cloneParent, event, true);
            }
        } else {
            target.F(target, event, false);
        }
    }

}
