/*
 * Continuation state for the suspending updateChannels call. When resumed, it stores the result,
 * sets the top bit of label and calls updateChannels again with itself, so that method can pick up
 * from its saved state.
 */
package talnolor;

import de.talnolor.utils.concurrency.ControlledRunner;

@DebugMetadata(c = "de.talnolor.notification.net.PushSync", f = "PushSync.kt", l = 243, m = "updateChannels")
public final class UpdateChannelsContinuation extends ContinuationImpl {
    public PushAboManager manager;
    public Object result;
    public int label;
    public final PushAboManager pushAboManager;

    public UpdateChannelsContinuation(PushAboManager pushAboManager2, ContinuationImpl continuation) {
        super(continuation);
        this.pushAboManager = pushAboManager2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        ControlledRunner<Unit> controlledRunner = PushAboManager.updateRunner;
        return this.pushAboManager.updateChannels(this);
    }
}
