/*
 * Stores a live map settings value on the journey store given at construction, acting as a
 * one-argument function that always returns Unit.
 */
package talnolor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** DataBindingCallback's kind 0, standing apart: the journey store's live map settings. */
public final class LiveMapSettingsSetter implements Function1 {

    public final Object target;

    public LiveMapSettingsSetter(Object target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object arg1) {
        // Throws ClassCastException unless the target is a JourneyStore.
        JourneyStore store = (JourneyStore) this.target;
        store.liveMapSettings = (LiveMapSettings) arg1;
        return Unit.INSTANCE;
    }
}
