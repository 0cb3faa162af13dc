/*
 * Suspended state for WriteSession.tryAwaitJoinSwitch. On resumption it stores the value, sets the
 * sign bit of flags and calls tryAwaitJoinSwitch again with 0 and itself.
 */
package talnolor;

@ContinuationMetadata(c = "io.ktor.utils.io.internal.WriteSessionImpl", f = "WriteSessionImpl.kt", l = {86}, m = "tryAwaitJoinSwitch")
public final class WriteSessionJoinContinuation extends ContinuationImpl {
    public WriteSession channel;
    public Object result;
    public int flags;
    public final WriteSession session;

    public WriteSessionJoinContinuation(WriteSession writeSession, ContinuationImpl completion) {
        super(completion);
        this.session = writeSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags = this.flags | Integer.MIN_VALUE;
        return this.session.tryAwaitJoinSwitch(0, this);
    }
}
