/*
 * Carries the suspended state of isBaimContextEnabled. result gets the resume value and label
 * records the suspension point; invokeSuspend then calls isBaimContextEnabled again with this
 * object so the call continues where it stopped.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.hci.service.HciReconstructionContextService", f = "HciReconstructionContextService.kt", l = {18}, m = "isBaimContextEnabled")
public final class BaimContextContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final HciReconstructionContextService this$0;

    public BaimContextContinuation(HciReconstructionContextService hciReconstructionContextService, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = hciReconstructionContextService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.isBaimContextEnabled(null, this);
    }
}
