package talnolor;

import de.talnolor.data.PushAbo;
import de.talnolor.data.push.PushManager;
import de.talnolor.ui.notification.viewmodel.PushMessageListViewModel;

/**
 * Coroutine body that marks all push messages as read for the view model's current subscription,
 * then refreshes the push badge. create binds a fresh copy to the given continuation, and invoke
 * builds that copy and runs it at once with Unit. The body never suspends.
 */
@DebugMetadata(c = "de.talnolor.ui.notification.viewmodel.PushMessageListViewModel$markAllMessagesRead$1", f = "PushMessageListViewModel.kt", l = {}, m = "invokeSuspend")
public final class MarkAllMessagesReadContinuation extends SuspendLambda implements Function2 {
    public final PushMessageListViewModel viewModel;

    public MarkAllMessagesReadContinuation(PushMessageListViewModel pushMessageListViewModel, Continuation<? super MarkAllMessagesReadContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = pushMessageListViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A new instance is returned so that each launch has its own continuation.
        return (Continuation<Unit>) (Continuation) new MarkAllMessagesReadContinuation(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MarkAllMessagesReadContinuation) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here before any work is done.
        ResultUtils.throwOnFailure(obj);
        PushManager.Companion.getClass();
        PushManager pushManager = PushManager.Holder.getInstance();
        PushAbo d = (PushAbo) this.viewModel.currentAbo.getValue();
        // With no current subscription, null is passed, so the store receives no id.
        pushManager.store.markAllRead(d != null ? d.getId() : null);
        // The badge is refreshed after the store update so that it reflects the read state.
        PushBadge.refresh();
        return Unit.INSTANCE;
    }
}
