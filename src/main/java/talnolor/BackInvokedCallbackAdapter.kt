/*
 * Wraps a Kotlin lambda as a platform OnBackInvokedCallback, forwarding each back invocation to
 * it.
 */
package talnolor

import android.window.OnBackInvokedCallback

class BackInvokedCallbackAdapter(private val onBackInvoked: () -> Unit) :
    OnBackInvokedCallback {
    override fun onBackInvoked() = onBackInvoked.invoke()
}
