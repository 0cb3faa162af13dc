/*
 * Subclass of androidx.transition.t. setupTransitions calls b0(1), then adds through Z a g(2), an
 * a with W set to false, and a g(1), in that order.
 */
package talnolor;

import android.content.Context;
import android.util.AttributeSet;

public final class ScreenTransition extends androidx.transition.t {
    public ScreenTransition(Context context, AttributeSet attributes) {
        super(context, attributes);
    }

    public ScreenTransition() {
    }

    public final void setupTransitions() {
        b0(1);
        Z(new androidx.transition.g(2));
        androidx.transition.a transition = new androidx.transition.a();
        transition.W = false;
        Z(transition);
        Z(new androidx.transition.g(1));
    }
}
