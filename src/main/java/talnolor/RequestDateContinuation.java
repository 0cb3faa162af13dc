/*
 * Suspend lambda that wraps the given date in a DateRequest, dispatches it through the view
 * model's request use case and then calls update, returning Unit without suspending. create builds
 * a fresh copy bound to a new continuation. invoke creates that copy and runs its body at once
 * with Unit as the resumed value.
 */
package talnolor;

@CoroutineDebugInfo(c = "de.talnolor.planner.request.kids.ConnectionViewModel$requestDate$1", f = "ConnectionViewModel.kt", l = {}, m = "invokeSuspend")
public final class RequestDateContinuation extends SuspendBlock implements TwoArgFunction {
    public final ConnectionViewModel viewModel;
    public final ConnectionRequestParamsDate date;

    public RequestDateContinuation(ConnectionViewModel connectionViewModel, ConnectionRequestParamsDate connectionRequestParamsDate, ContinuationHandle<? super RequestDateContinuation> continuation) {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, (ContinuationHandle) continuation);
        this.viewModel = connectionViewModel;
        this.date = connectionRequestParamsDate;
    }

    @Override
    public final ContinuationHandle<UnitResult> create(Object obj, ContinuationHandle<?> continuation) {
        return (ContinuationHandle<UnitResult>) (ContinuationHandle) new RequestDateContinuation(this.viewModel, this.date, (ContinuationHandle) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RequestDateContinuation) (Object) create((CoroutineScopeHandle) obj, (ContinuationHandle) obj2)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        ResultSupport.checkResult(obj);
        ConnectionViewModel connectionViewModel = this.viewModel;
        DateRequest request = new DateRequest(this.date);
        // Dispatch comes first, so update runs after the use case has received the request.
        connectionViewModel.dispatchRequestUseCase.dispatch(request);
        connectionViewModel.update();
        return UnitResult.INSTANCE;
    }
}
