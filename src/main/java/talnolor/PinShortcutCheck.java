/*
 * Coroutine body that reports whether a home-screen shortcut action should be offered: true only
 * when the system ShortcutManager supports pin requests and the HOMESCREEN_SHORTCUT feature flag
 * is on.
 */
package talnolor;

import android.content.Context;
import android.content.pm.ShortcutManager;

import de.talnolor.app.MainConfig;

@DebugMetadata(c = "de.talnolor.ui.utils.ShortcutUtilsKt$addShortcutActionIfAvailable$shortcutAvailable$1", f = "ShortcutUtils.kt", l = {}, m = "invokeSuspend")
public final class PinShortcutCheck extends SuspendLambda implements Function2 {

    public final TalnolorFragment fragment;

    public PinShortcutCheck(TalnolorFragment talnolorFragment, Continuation<? super PinShortcutCheck> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = talnolorFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // create builds a fresh instance bound to the same fragment, and invoke runs that
        // instance, so each call starts with its own state.
        return (Continuation<Unit>) (Continuation) new PinShortcutCheck(this.fragment, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        return ((PinShortcutCheck) (Object) create((CoroutineScope) obj, (Continuation) obj1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows at once if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(obj);
        FeatureFlags featureFlags = MainConfig.flags;
        // The fragment must be attached, since its context is used to look up the system service.
        Context context = this.fragment.getContext();
        // The platform check runs first; the flag is read only when pinning is supported, and it
        // counts as false if unset.
        return Boolean.valueOf(context.getSystemService(ShortcutManager.class).isRequestPinShortcutSupported() && featureFlags.getBoolean("HOMESCREEN_SHORTCUT", false));
    }
}
