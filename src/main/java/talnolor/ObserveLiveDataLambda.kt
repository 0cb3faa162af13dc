/*
 * Registers a StateObserver wrapping observer on liveData for owner and returns a
 * LiveDataDisposable built from liveData and that observer.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class ObserveLiveDataLambda(
    val liveData: ObservableData<Any?>,
    val owner: LifecycleHolder,
    val observer: MutableValue<Any?>
) : Lambda<LiveDataDisposable>(1), (EffectScope) -> LiveDataDisposable {
    override operator fun invoke(scope: EffectScope): LiveDataDisposable {
        val stateObserver = StateObserver(1, observer)
        liveData.observe(owner, stateObserver)
        return LiveDataDisposable(liveData, stateObserver)
    }
}
