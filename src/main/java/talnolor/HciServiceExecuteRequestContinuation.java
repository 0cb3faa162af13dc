/*
 * Continuation for a suspended request call. When resumed, it records the result and re-enters
 * TalnolorClient.requestSingle with itself, which carries the saved scope and flags.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.hci.service.HciService", f = "HciService.kt", l = {146}, m = "executeRequest")
public final class HciServiceExecuteRequestContinuation extends ContinuationImpl {
    public CoroutineScope2 callbackScope;
    public Object result;
    public int suspendFlags;
    public final TalnolorClient service;

    public HciServiceExecuteRequestContinuation(TalnolorClient talnolorClient, ContinuationImpl continuation) {
        super(continuation);
        this.service = talnolorClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets the sign bit, so the flags word is negative before
        // re-entry.
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.service.requestSingle(null, null, this);
    }
}
