/*
 * Boolean callback that posts a UiUpdate with the fragment and value to the UI thread.
 */
package talnolor

import de.talnolor.utils.AppUtils

internal class UiThreadBooleanCallback(private val listener: AboFragment) : (Boolean) -> Unit {
    override fun invoke(v: Boolean) {
        AppUtils.runOnUiThread(UiUpdate(listener, v))
    }
}
