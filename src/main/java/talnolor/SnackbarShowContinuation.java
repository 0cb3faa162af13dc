/*
 * Holds the locals of SnackbarHostState.showSnackbar across its suspensions and re-enters it on
 * the stored receiver when resumed.
 */
package talnolor;

@sf2(c = "androidx.compose.material.SnackbarHostState", f = "SnackbarHost.kt", l = {387, 390}, m = "showSnackbar")
public final class SnackbarShowContinuation extends g22 {
    public String actionLabel;
    public tkb duration;
    public SnackbarHostState hostState;
    public ir8 continuation;
    public String message;
    public Object result;
    public int label;

    public final SnackbarHostState $receiver;

    public SnackbarShowContinuation(SnackbarHostState $receiver, g22 continuation) {
        super(continuation);
        this.$receiver = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit keeps the step number in the low bits, e.g. label 2 becomes
        // 0x80000002.
        this.label |= Integer.MIN_VALUE;

        return $receiver.showSnackbar(null, null, null, this);
    }
}
