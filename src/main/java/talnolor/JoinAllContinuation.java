/*
 * Holds the suspended state of AwaitKt.joinAll, with iterator keeping its place between
 * suspensions; invokeSuspend stores the resumed value, sets label's sign bit and re-enters joinAll
 * with this object.
 */
package talnolor;

import java.util.Iterator;

@DebugMetadata(c = "kotlinx.coroutines.AwaitKt", f = "Await.kt", l = 58, m = "joinAll")
public final class JoinAllContinuation extends ContinuationImpl {
    public Iterator iterator;
    public int label;
    public Object result;

    public JoinAllContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override // talnolor.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AwaitKt.joinAll(null, this);
    }
}
