/*
 * Coroutine body that dismisses a captured loading dialog when it runs.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.ui.planner.screen.ConnectionOverviewScreen$progressDialog$2$1$1$1", f = "ConnectionOverviewScreen.kt", l = {}, m = "invokeSuspend")
public final class DismissDialogContinuation extends SuspendLambda implements Function2 {
    public final LoadingDialog $dialog;

    public DismissDialogContinuation(LoadingDialog loadingDialog, Continuation<? super DismissDialogContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.$dialog = loadingDialog;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Builds a new instance bound to the same dialog for each start of the coroutine.
        return (Continuation<Unit>) (Continuation) new DismissDialogContinuation(this.$dialog, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Creates a fresh instance and runs its body immediately with Unit as the result.
        return ((DismissDialogContinuation) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result carries a failure, so in that case the dialog is not
        // dismissed.
        ResultChecks.throwOnFailure(result);
        this.$dialog.dismiss();
        return Unit.INSTANCE;
    }
}
