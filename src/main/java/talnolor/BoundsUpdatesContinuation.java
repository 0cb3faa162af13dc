/*
 * Holds the saved state of the delegate's bounds-updates event loop so that the loop can resume
 * where it paused. The fields keep the loop's working values between suspensions. invokeSuspend
 * stores the resumed value and re-enters the loop with this same object.
 */
package talnolor;

import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;

@DebugMetadata(c = "androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat", f = "AndroidComposeViewAccessibilityDelegateCompat.android.kt", l = {2244, 2277}, m = "boundsUpdatesEventLoop$ui_release")
public final class BoundsUpdatesContinuation extends ContinuationImpl {
    public BoundsUpdatesContinuation(AndroidComposeViewAccessibilityDelegateCompat delegate, ContinuationImpl completion) {
        super(completion);
        this.delegate = delegate;
    }

    public final AndroidComposeViewAccessibilityDelegateCompat delegate;
    public IntHashSet pendingOp;
    public AndroidComposeViewAccessibilityDelegateCompat boundsOwner;
    public SuspendingIterator node;
    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of state marks this object as resumed before the loop reads result
        // and continues from its saved fields.
        this.state |= Integer.MIN_VALUE;
        return delegate.boundsUpdatesEventLoop$ui_release(this);
    }
}
