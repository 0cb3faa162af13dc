/*
 * Applies a received settings frame to a connection. It merges the frame over the current
 * settings, stores and persists the result, schedules a listener task and then adds any change in
 * the last setting value to every open stream as credit. Locks are taken as settingsStore first,
 * then the connection, and subscribers are updated only after both are released.
 */
package talnolor

import java.io.IOException
import kotlin.jvm.internal.Ref

class SettingsUpdateTask(
    name: String?,
    val owner: HttpConnection.SettingsCallback,
    val settings: IntSlotArray
) : NamedTask(name, true) {
    override fun execute(): Long {
        val result = owner.outer
        var updates: Array<Subscriber>? = null

        val newSettingsRef = Ref.ObjectRef<IntSlotArray>()
        val newSettings: IntSlotArray
        val credit: Long

        synchronized(result.settingsStore) {
            synchronized(result) {
                val old = result.settings
                newSettings = IntSlotArray()
                newSettings.copyFrom(old)

                newSettings.copyFrom(this.settings)
                newSettingsRef.element = newSettings

                // Example: a last value of 65535 before and 131071 after gives a credit of 65536.
                // An equal value gives 0, and then no stream is touched.
                credit = newSettings.getLastValue().toLong() - old.getLastValue()
                if (credit != 0L && result.streams.isNotEmpty()) {
                    updates = result.streams.values.toTypedArray()
                }
                result.settings = newSettings

                result.taskScheduler.schedule(
                    SettingsListenerTask(result.name + " onSettings", result, newSettingsRef),
                    0L
                )
            }

            try {
                result.settingsStore.write(newSettings)
            } catch (e: IOException) {
                result.reportError(e)
            }
        }

        updates?.forEach {
            synchronized(it) {
                it.credit += credit
                // Only a positive credit wakes threads that are waiting on the subscriber.
                if (credit > 0) {
                    (it as Object).notifyAll()
                }
            }
        }

        return -1
    }
}
