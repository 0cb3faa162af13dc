/*
 * Holds the suspended state of PressGestureScopeImpl.reset: invokeSuspend stores the resumed
 * value, sets label's sign bit to mark a resumption and calls reset again with this object, while
 * scopeRef is kept for the resumed call.
 */
package talnolor;

import androidx.compose.foundation.gestures.PressGestureScopeImpl;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "androidx.compose.foundation.gestures.PressGestureScopeImpl", f = "TapGestureDetector.kt", l = 357, m = "reset")
public final class ResetContinuation extends ContinuationImpl {
    public Object result;
    public final PressGestureScopeImpl scope;
    public PressGestureScopeImpl scopeRef;
    public int label;

    public ResetContinuation(PressGestureScopeImpl pressGestureScope, ContinuationImpl continuation) {
        super(continuation);
        this.scope = pressGestureScope;
    }

    @Override // talnolor.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.scope.reset(this);
    }
}
