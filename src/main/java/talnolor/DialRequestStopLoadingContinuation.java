/*
 * Carries the suspended state of a DialRequestScreen coroutine that hides its waiting overlay, and
 * re-enters DialRequestScreen.hideWaitingOverlay with this object on resumption.
 */
package talnolor;

import android.view.View;

@ContinuationMetadata(c = "de.talnolor.planner.request.kids.DialRequestScreen", f = "DialRequestScreen.kt", l = {159}, m = "stopLoadingIndicator")
public final class DialRequestStopLoadingContinuation extends ContinuationImpl {
    public View view;
    public Object result;
    public int flags;
    public final DialRequestScreen screen;

    public DialRequestStopLoadingContinuation(DialRequestScreen dialRequestScreen, ContinuationImpl completion) {
        super(completion);
        this.screen = dialRequestScreen;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Records the resumed value and sets the sign bit of flags, keeping its other bits, before
        // the re-entry.
        this.result = obj;
        this.flags = this.flags | Integer.MIN_VALUE;
        return DialRequestScreen.hideWaitingOverlay(this.screen, this);
    }
}
