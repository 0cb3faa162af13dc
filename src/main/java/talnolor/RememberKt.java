/*
 * Compose helper that remembers a boolean state, initially false, and a ProviderLaunchEffect bound
 * to the given provider and that state. The effect is then run through
 * RememberHelper.rememberScoped keyed by the provider. The state is returned to the caller.
 */
package talnolor;

public final class RememberKt {

    public static final MutableState rememberLaunchedState(ExternalTransitProvider externaltransitprovider, Composer composer, int i) {
        Object mutablestate = composer.rememberedValue();
        Object empty = Composer.Companion.Empty;
        // The first composition finds the Empty sentinel and stores a new state; later
        // compositions reuse it.
        if (mutablestate == empty) {
            mutablestate = StateFactory.createStructuralState(Boolean.FALSE);
            composer.updateRememberedValue(mutablestate);
        }
        MutableState state = (MutableState) mutablestate;

        boolean flag = true;

        // & binds tighter than ^. For example, i=4 gives (4&14)^6=2, so flag=(4&6)==4, which is
        // true; i=2 gives false; i=0 gives 6, so changed is consulted, and a changed provider
        // keeps flag true.
        if ((i & 0xe ^ 6) <= 4 || !composer.changed(externaltransitprovider))
            if ((i & 6) == 4) {
                flag = true;
            } else {
                flag = false;
            }
        Object obj = composer.rememberedValue();
        // A new effect is built when flag is set or when this second remembered slot is still
        // empty.
        if (flag || obj == empty) {
            obj = new ProviderLaunchEffect(externaltransitprovider, state, null);
            composer.updateRememberedValue(obj);
        }

        RememberHelper.rememberScoped(composer, (Function2) obj, externaltransitprovider);

        return state;
    }

}
