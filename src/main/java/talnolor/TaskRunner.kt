/*
 * Runnable that, depending on kind, either invokes the function held in an ObjectRef or shows a
 * PushChannelsFragment from a push settings screen.
 */
package talnolor

import kotlin.jvm.internal.Ref

class TaskRunner(@JvmField val kind: Int, @JvmField val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val seekCancelLambda = target as Ref.ObjectRef<*>
                // A null element is skipped.
                val action = seekCancelLambda.element as Function0<*>?
                action?.invoke()
            }
            else -> {
                val screen = target as PushSettingsScreen
                val fragment = PushChannelsFragment()
                FragmentNavigator.getNavigator(screen).show(fragment, 7)
            }
        }
    }
}
