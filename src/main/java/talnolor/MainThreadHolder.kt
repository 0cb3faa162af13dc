/*
 * Records at load time the id of the thread behind the main Looper, or -1 when that lookup throws.
 */
package talnolor

import android.os.Looper

object MainThreadHolder {
	val mainThreadId : Long
	val mainThreadFlag : Int

	object MainLooperCheck : Function0<Any?> {
		override fun invoke() : Any? = if (Looper.getMainLooper() != null) MainContext else FallbackContext
	}

	init {
		mainThreadFlag = 0

		lazy(MainLooperCheck)
		mainThreadId = try {
			Looper.getMainLooper().getThread().id
		}
		catch (e : Exception) {
			-1L
		}
	}
}
