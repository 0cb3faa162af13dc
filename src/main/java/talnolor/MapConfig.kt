/*
 * Shows the map fragment inside Compose by filling an argument bundle, partly from parameters and
 * partly with fixed values, and applies configure to the hosted fragment.
 */
package talnolor

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun MapScreen(
    modifier: Modifier,
    configurationKey: String = "default",
    initialState: Int,
    useBaseController: Boolean,
    displaySystemWidgets: Boolean,
    title: String?,
    showSearchInStartAnywhereMode: Boolean = false,
    marginBottomDp: Int?,
    subScreen: Boolean,
    keepConnectionInFocus: Boolean = false,
    configure: MapScreenFragment.() -> Unit = {}
) {

    // Only the preview and focus flags are taken from the parameters; the other map arguments are fixed.
    val arguments = Bundle()
    // The config name comes from configurationKey, which is "default" unless given.
    arguments.putString("de.talnolor.map.ARG_CONFIG_NAME", configurationKey)
    // The view model scope argument is set explicitly to null.
    arguments.putString("de.talnolor.map.ARG_VIEWMODEL_SCOPE", null)
    arguments.putInt("de.talnolor.map.ARG_SIMPLE_FLYOUT_BUTTON_MASK", 0)
    arguments.putBoolean("de.talnolor.map.ARG_ZOOM_INITIALLY_ON_CURRENT_POSITION", true)
    arguments.putBoolean("de.talnolor.map.ARG_DETAILED_FLYOUT", true)
    arguments.putBoolean("de.talnolor.arguments.PARENT_VM", true)
    // The preview-mode flag is driven by showSearchInStartAnywhereMode, and the focus flag below
    // by keepConnectionInFocus.
    arguments.putBoolean("de.talnolor.arguments.PREVIEW_MODE", showSearchInStartAnywhereMode)
    arguments.putBoolean("de.talnolor.arguments.MYLOCATION", true)
    arguments.putBoolean("de.talnolor.arguments.KEEP_CONNECTION_IN_FOCUS", keepConnectionInFocus)

    // configure is wrapped in a lambda that runs it with the fragment the host passes in.
    FragmentHost(
        modifier = modifier,
        fragmentState = rememberFragmentState(),
        args = arguments,
        configure = { configure(it) }
    )
}
