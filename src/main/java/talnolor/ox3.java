/*
 * Animator listener that records a running animation on a floating-action-button object c and
 * clears it again when the animation ends. Creation stores the target, a boolean flag and an
 * optional callback. On start it sets q to 2 and keeps the animator in l; on end it sets q back to
 * 0 and clears l, then notifies the callback.
 */
package talnolor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ox3 extends AnimatorListenerAdapter {
    public final com.google.android.material.floatingactionbutton.b c;
    public final com.google.android.material.floatingactionbutton.a b;
    public final boolean a;

    public ox3(com.google.android.material.floatingactionbutton.b fab, boolean shown,
            com.google.android.material.floatingactionbutton.a callback) {
        super();
        this.c = fab;
        this.a = shown;
        this.b = callback;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        c.q = 0;
        c.l = null;
        com.google.android.material.floatingactionbutton.a callback = this.b;
        // The callback is optional; when it is null, ending the animation only resets q and l.
        if (callback != null) {
            callback.a.b();
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        com.google.android.material.floatingactionbutton.b impl = c;
        // Calls u.b with 0 and the flag given when the listener was created.
        impl.u.b(0, a);
        impl.q = 2;
        impl.l = animator;
    }
}
