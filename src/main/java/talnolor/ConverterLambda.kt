package talnolor

import kotlin.jvm.internal.Lambda

/**
 * Lambda that creates a [TransitionDisposer] for the captured transition and entry.
 */
class ConverterLambda(
    val owner: StateTransition<Any>,
    val entry: StateTransition<Any>.Entry<Any, Any>
) : Lambda<TransitionDisposer>(1), (EffectScope) -> TransitionDisposer {

    /**
     * The scope argument is ignored; each call makes a new disposer for the same owner and entry.
     */
    override fun invoke(scope: EffectScope): TransitionDisposer {
        return TransitionDisposer(owner, entry)
    }
}
