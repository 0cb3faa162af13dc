/*
 * Adds the entry to the registry's listeners, sets the registry's state to true, and returns a
 * ListenerDisposable built from the same registry and entry.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class StateUpdateLambda3(@JvmField val listeners: ListenerRegistry2, @JvmField val update: ListenerRegistry2.Entry<Any, Any>) :
    Lambda<DisposableHandle>(1), Function1<ChildScope, DisposableHandle> {

    override fun invoke(childScope: ChildScope): DisposableHandle {
        listeners.listeners.add(update)
        listeners.state.value = true
        return ListenerDisposable(listeners, update)
    }
}
