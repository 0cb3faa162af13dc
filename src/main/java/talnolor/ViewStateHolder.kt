/*
 * Open base that holds a view and has no-op show and hide hooks, a null label and an optional
 * dismiss callback.
 */
package talnolor

import android.view.View

open class ViewStateHolder(
    val view: View
) {
    open val label: String? get() = null

    open fun onShow() {
    }

    open fun onHide() {
    }

    var dismissAction: (() -> Unit)? = null
}
