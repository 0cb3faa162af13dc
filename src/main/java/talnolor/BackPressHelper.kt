/*
 * Builds a BackCallback from a lambda and an enabled flag, then registers it with a
 * BackDispatcher, tied to a lifecycle source when one is given. The class also works as a factory
 * that returns empty insertion-ordered sets.
 */
package talnolor

import java.util.LinkedHashSet

class BackPressHelper : ObjectFactory {
    override fun create(): Any {
        return LinkedHashSet<Any>()
    }

    companion object {
        @JvmStatic
        fun addCallback(
            dispatcher: BackDispatcher,
            lifecycleOwner: LifecycleSource?,
            enabled: Boolean,
            onBackPressed: (BackCallback) -> Unit
        ): BackCallback {
            val backPressedCallback = BackCallback(onBackPressed, enabled)

            // A null lifecycle source falls back to the dispatcher overload that takes no
            // lifecycle.
            if (lifecycleOwner != null) {
                dispatcher.addCallback(lifecycleOwner, backPressedCallback)
            } else {
                dispatcher.addCallback(backPressedCallback)
            }

            return backPressedCallback
        }
    }
}
