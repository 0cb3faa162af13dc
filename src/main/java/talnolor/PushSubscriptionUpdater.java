/*
 * Coroutine body that refreshes the subscription list: it reads all connection alerts from the
 * ConnectionAlertManager and posts them, as an unmodifiable view, to the view model's subscription
 * live data. invoke creates a fresh instance bound to the same view model and runs it at once. The
 * body has no suspension points, so it completes within a single invokeSuspend call.
 */
package talnolor;

import java.util.Collections;

@DebugMetadata(c = "de.talnolor.ui.notification.viewmodel.PushSubscriptionListViewModel$update$2", f = "PushSubscriptionListViewModel.kt", l = {}, m = "invokeSuspend")
public final class PushSubscriptionUpdater extends SuspendLambda implements Function2 {
    public final PushSubscriptionListViewModel viewModel;

    public PushSubscriptionUpdater(PushSubscriptionListViewModel pushSubscriptionListViewModel, Continuation<? super PushSubscriptionUpdater> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = pushSubscriptionListViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PushSubscriptionUpdater(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PushSubscriptionUpdater) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows before touching any state if the resumed result is a failure.
        ResultKt.throwOnFailure(obj);
        SubscriptionListState subscriptionListState = viewModel.subscriptionState;
        subscriptionListState.liveData.postValue(Collections.unmodifiableList(ConnectionAlertManager.getInstance(subscriptionListState.context).getAlerts()));
        return Unit.INSTANCE;
    }
}
