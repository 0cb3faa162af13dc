/*
 * No-argument callback chosen by kind: 0 resets the target LoadingHolder's state to Idle and
 * returns Unit, while other kinds return the target ValueProvider's get() result.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class ActionLambda(val kind: Int, val target: Any) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {

        when (kind) {
            0 -> (target as LoadingHolder).state.value = LoadingHolder.Status.Idle
            else -> {
                return (target as ValueProvider).get()
            }
        }
        return Unit
    }
}
