/*
 * A coroutine continuation for ConnectionDetailsScreen.isAnyAlarmActive. It stores the state that
 * survives suspension, and invokeSuspend resumes that function with the stored result.
 */
package talnolor;

import android.content.Context;

@DebugMetadata(c = "de.talnolor.ui.planner.screen.ConnectionDetailsScreen", f = "ConnectionDetailsScreen.kt", l = {1060}, m = "isAnyAlarmActive")
public final class IsAnyAlarmActiveContinuation extends ContinuationImpl {
    public Context context;
    public Connection dialogState;
    public int label;
    public Object result;
    public final ConnectionDetailsScreen screen;

    public IsAnyAlarmActiveContinuation(ConnectionDetailsScreen connectionDetailsScreen, ContinuationImpl completion) {
        super(completion);
        this.screen = connectionDetailsScreen;
    }

    @Override // talnolor.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label tells isAnyAlarmActive that this is a resumed call and not
        // a fresh one.
        this.label |= Integer.MIN_VALUE;
        // Passes null for the context argument, because the resumed function reads its saved state
        // from this continuation.
        return ConnectionDetailsScreen.isAnyAlarmActive(this.screen, null, this);
    }
}
