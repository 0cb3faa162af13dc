package talnolor

import android.content.Context
import de.talnolor.android.R

/**
 * Opens the location search for one of the trip planner's fields; the picked location comes back
 * under the caller's request key with the field's id (100 the start, 200 the target).
 */
object LocationSearchLauncher {
    @JvmStatic
    fun open(context: Context, navigation: TalnolorViewNavigation, request: NavigationConfig, showCurrentPosition: Boolean, requestKey: String) =
        show(context, navigation, request.start, false, requestKey, 100)

    @JvmStatic
    fun openStartSelection(context: Context, navigation: TalnolorViewNavigation, request: NavigationConfig, showCurrentPosition: Boolean, requestKey: String) =
        open(context, navigation, request, showCurrentPosition, requestKey)

    @JvmStatic
    fun openTargetSelection(context: Context, navigation: TalnolorViewNavigation, request: NavigationConfig, hasStart: Boolean, requestKey: String) =
        show(context, navigation, request.target, true, requestKey, 200)

    private fun show(context: Context, navigation: TalnolorViewNavigation, current: Location?, target: Boolean, requestKey: String, fieldId: Int) {
        val params = SearchInputParams()
        params.initialText = current?.name
        params.hint = context.getString(if (target) R.string.haf_hint_target else R.string.haf_hint_start)
        params.isTargetLocation = target
        val screen = LocationSearchScreen()
        SearchFragmentArguments.putArguments(screen, params, requestKey, fieldId)
        navigation.navigate(screen, 7)
    }
}
