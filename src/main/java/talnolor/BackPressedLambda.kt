/*
 * Runs one of two actions chosen by kind: kind 0 passes a BackEvent to a BackDispatcher's
 * callback, and any other kind hands the value to the argument as a ValueConsumer. Both casts
 * throw ClassCastException if the types do not match.
 */
package talnolor

import kotlin.jvm.internal.Lambda

internal class BackPressedLambda(val kind : Int, val argument : Any) :
    Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(value: Any?): Unit {
        when (kind) {
            0 -> {

                val backEvent = value as BackEvent

                val dispatcher = this.argument as BackDispatcher

                var lastCallback = dispatcher.lastCallback

                // Without a current callback, fall back to the last enabled one
                if (lastCallback == null) {
                    // Walks backward from the end, so the newest enabled callback wins; if none is
                    // enabled, lastCallback stays null and the null check below drops the event.
                    val iterator = dispatcher.callbacks.listIterator(dispatcher.callbacks.size)
                    while (true) {
                        if (!iterator.hasPrevious()) {
                            lastCallback = null
                            break
                        }
                        lastCallback = iterator.previous()
                        if (lastCallback.isEnabled) {
                            break
                        }
                    }
                }

                lastCallback?.handleBackEvent(backEvent)

            }
            else -> {

                (this.argument as ValueConsumer).accept(value)

            }
        }
    }
}
