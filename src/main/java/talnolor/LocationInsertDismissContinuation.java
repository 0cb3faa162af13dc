/*
 * Coroutine body that dismisses the error store's dialog, if one is set. create builds a new
 * instance bound to the given continuation, and invoke creates one and runs it at once in the
 * given scope.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.ui.history.LocationInsertDialogKt$showDialogWith$2$2$1", f = "LocationInsertDialog.kt", l = {},
 m = "invokeSuspend")
public final class LocationInsertDismissContinuation extends SuspendLambda implements Function2 {
    public final ErrorStore errStor;

    public LocationInsertDismissContinuation(final ErrorStore errStor, final Continuation<? super LocationInsertDismissContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.errStor = errStor;
    }

    @Override
    public final Continuation<Unit> create(final Object value, final Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LocationInsertDismissContinuation(this.errStor, (Continuation) continuation);
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        // Each invoke call builds a new instance through create, so every launch has its own
        // continuation state.
        return ((LocationInsertDismissContinuation) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        final CoroutineSingletons aCS = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure, before any dialog work is done.
        ResultKt.throwOnFailure(obj);
        final DismissibleDialog diaErr = this.errStor.dialog;
        // When no dialog is set, the body does nothing and still completes with Unit.
        if (diaErr != null) {
            diaErr.dismiss();
        }
        return Unit.INSTANCE;
    }
}
