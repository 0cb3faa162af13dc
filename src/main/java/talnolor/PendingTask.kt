/*
 * Named task passing its connection and the argument, cast to IntSlotArray, to the listener's
 * onSettings.
 */
package talnolor

import kotlin.jvm.internal.Ref

class PendingTask(name: String, @JvmField val host: HttpConnection, @JvmField val argument: Ref.ObjectRef<*>) :
    NamedTask(name, true) {
    override fun execute(): Long {
        host.listener.onSettings(host, argument.element as IntSlotArray)
        return -1L
    }
}
