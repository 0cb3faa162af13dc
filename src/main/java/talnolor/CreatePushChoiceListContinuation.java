/*
 * Holds the suspended state of ConnectionDetailsScreen.createPushChoiceList so that the method can
 * be resumed. The public fields keep the values it needs after its suspension, and result receives
 * the value it resumes with. invokeSuspend hands control straight back to that method on the outer
 * screen.
 */
package talnolor;

import android.content.Context;

import java.util.ArrayList;

import de.talnolor.data.Connection;

@ContinuationMetadata(c = "de.talnolor.ui.planner.screen.ConnectionDetailsScreen", f = "ConnectionDetailsScreen.kt", l = {1921}, m = "createPushChoiceList")
public final class CreatePushChoiceListContinuation extends SuspendContinuation {
    public ConnectionDetailsScreen screen;
    public Connection connection;
    public ArrayList pushChoices;
    public PushAbo pushState;
    public Context context;
    public AppSettings pushConfig;
    public int index;
    public Object result;
    public int labelBits;

    public final ConnectionDetailsScreen outer;

    public CreatePushChoiceListContinuation(ConnectionDetailsScreen connectionDetailsScreen, SuspendContinuation continuation) {
        super(continuation);
        this.outer = connectionDetailsScreen;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks this continuation as being resumed
        this.labelBits |= Integer.MIN_VALUE;
        // The connection argument is passed as null, so on resumption the method can only work
        // from this continuation's saved fields.
        return ConnectionDetailsScreen.createPushChoiceList(this.outer, null, this);
    }
}
