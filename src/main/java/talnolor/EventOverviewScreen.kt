/*
 * Shows an events overview as themed Compose content inside a fragment, backed by a view model
 * shared with the host activity. On view creation it sets which of two menu actions is visible
 * from the loading state, picks today's date if none is chosen, and hosts the content. On each
 * resume it flattens the host's sheet, requests a config when event configs are available, and
 * records a screen view.
 */
package talnolor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.style.ApplyTheme
import de.talnolor.tracking.Webbug
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.EventResourceProvider
import kotlinx.coroutines.launch

class EventOverviewScreen : TalnolorFragment() {

    /**
     * Scoped to the activity, so the selected date and loading state outlive this fragment and are
     * shared with other fragments of the same activity.
     */
    val viewModel: EventViewModel by viewModels(ownerProducer = { requireActivity() })
    /** The host's sheet, which this version's main activity does not have. */
    private val sheetController: View? by lazy { requireActivity().findViewById<View?>(R.id.sheet_controller) }

    init {
        defaultMenuActionsEnabled = true
    }

    /**
     * Set in onAttach; reading it earlier throws.
     */
    lateinit var eventResourceProvider: EventResourceProvider

    private val showMapAction = addSimpleMenuAction(
        R.string.haf_show_map,
        R.drawable.haf_action_map,
        0
    ) {
        // The events map: the map screen on the "events" map configuration when the app has one,
        // else on the default map, as the event details open their map.
        val newFragment = MapScreenFragment.newInstance(
            if (MapConfigLoader.canLoadConfig(requireContext(), "events")) "events" else "default"
        )
        FragmentNavigator.of(this).show(newFragment, 7)
    }.setVisible(false)

    private val showListAction = addSimpleMenuAction(
        R.string.haf_show_list,
        R.drawable.haf_action_list,
        0
    ) {
        // Pushes a fresh instance of this same screen rather than returning to an existing one.
        FragmentNavigator.of(this).show(EventOverviewScreen(), 7)
    }.setVisible(false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        eventResourceProvider = EventResourceProvider(context)
        setTitle(R.string.haf_nav_title_events)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Reads the loading state once per view creation, so visibility does not follow later
            // loading changes unless this method is called again.
            updateMenuVisibility()
            // Only fills an empty selection, so a date picked earlier survives recreating the
            // view.
            if (viewModel.selectedDate.value == null) {
                viewModel.onDateSelected(DateTimeUtils.nowAsSystemDateTime().date, context)
            }
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ApplyTheme {
                    EventOverviewContent()
                }
            }
        }
    }

    // Only one of the two toggle actions is shown at a time
    fun updateMenuVisibility() {
        val loading = viewModel.loadingState.value
        showMapAction.setVisible(!loading)
        showListAction.setVisible(loading)
    }

    override fun onResume() {
        super.onResume()
        // The safe call makes this a no-op when the activity has no view with that id.
        sheetController?.elevation = 0f

        // Runs in the fragment's lifecycle scope, so the request is cancelled if the fragment is
        // destroyed first.
        lifecycleScope.launch {
            if (eventResourceProvider.configsAvailable()) {
                val config = ConfigRequest(enabledSheetStates = false)
                ConfigRequester.request(requireContext(), config)
            }
        }

        // Sent on every resume, not once per creation.
        Webbug.trackScreen(requireActivity(), "events-main-list")
    }

    override fun onPause() {
        super.onPause()
        sheetController?.elevation = 0f
    }

}
