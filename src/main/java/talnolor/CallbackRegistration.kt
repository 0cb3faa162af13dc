/*
 * Appends a callback to the shared observer list under the registry's lock.
 */
package talnolor

class CallbackRegistration(val callback: (Any?, Any?) -> Any?) {

    fun register() {
        synchronized(ObserverRegistry.lock) {
            ObserverRegistry.observers = ObserverRegistry.observers + callback
        }
    }
}
