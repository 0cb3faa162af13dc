package talnolor

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import de.talnolor.utils.AppUtils

/**
 * A search as a request screen starts it: its locations are resolved one after another
 * (LocationResolver), then the resolved request goes to the callback on the main thread.
 */
class RequestTask(
    activity: FragmentActivity,
    lifecycle: LifecycleOwner,
    navigation: TalnolorViewNavigation,
    permissionLauncher: ActivityResultLauncher<Array<String>>,
    fragmentManager: FragmentManager,
    item: TalnolorRequestParams,
    callback: LocationResolver.ResolutionCallback
) : LocationResolver<TalnolorRequestParams>(activity, lifecycle, navigation, permissionLauncher, fragmentManager, item, callback) {

    override fun finish() {
        val request = item
        AppUtils.runOnUiThread { callback.onSuccess(request) }
    }
}
