/*
 * Callable action that opens this app's system permission settings using the fragment's context.
 */
package talnolor

import de.talnolor.utils.AppUtils

class OpenAppSettingsAction(private val fragment: MapFragment) : () -> Unit {
    override fun invoke() {
        AppUtils.openSystemPermissionSettingsForApp(fragment.requireContext())
    }
}
