/*
 * Implements ResultCallback by casting the received object to a Map, which throws if it is not
 * one, and offers a static helper that joins three strings in order.
 */
package talnolor

class MapResultCallback : ResultCallback {
    override fun onResult(o: Any?) {
        val map = o as Map<*, *>
        val isEnabled = AppFlags.isEnabled
    }

    companion object {
        @JvmStatic
        fun concat(first: String, second: String, third: String): String = first + second + third
    }
}
