/*
 * Opens a location search screen for choosing a target, handing the result owner the
 * "TakeMeTarget" key, the lifecycle owner and a result listener. The public entry always uses the
 * plain setup with no track and no callback.
 */
package talnolor

import android.content.Context
import de.talnolor.android.R

fun showTakeMeTarget(context: Context, fragmentResultOwner: androidx.fragment.app.l, viewNavigation: TalnolorViewNavigation, lifecycleOwner: LifecycleOwner) {
    showTakeMeTargetInternal(context, lifecycleOwner, viewNavigation, fragmentResultOwner, false, null)
}

fun showTakeMeTargetInternal(context: Context, lifecycleOwner: LifecycleOwner, viewNavigation: TalnolorViewNavigation, fragmentResultOwner: androidx.fragment.app.l, withTrack: Boolean, onShow: Function1<*, *>?) {
    fragmentResultOwner.a("TakeMeTarget", lifecycleOwner, LocationSearchResultListener2(onShow, context, viewNavigation))
    val params: SearchInputParams
    // With withTrack the search also gets a start hint and enabled start options and defaults;
    // otherwise only the header is hidden.
    if (withTrack) {
        params = SearchInputParams()
        params.showHeader = false
        params.hint = context.getString(R.string.haf_hint_start)
        params.startOptionsEnabled = true
        params.startDefaultsEnabled = true
    } else {
        params = SearchInputParams()
        params.showHeader = false
    }
    val screen = LocationSearchScreen()
    // The key matches the one passed with the result listener above.
    SearchFragmentArguments.putArguments(screen, params, "TakeMeTarget", null)
    screen.setTitle(context.getString(R.string.haf_hint_target))
    viewNavigation.insert(screen, 7)
}
