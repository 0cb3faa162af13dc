/*
 * Builds a standalone screen from the quick input panel layout and fills its tab host with history
 * tabs listed in the arguments or in an app setting. A view model scoped to this fragment emits
 * events when an entry is picked in a tab. Each event is routed to the trip planner, a repeated
 * search, the connection details or the take-me-there flow.
 */
package talnolor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.fragment.app.viewModels
import de.talnolor.android.R
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation
import de.talnolor.utils.livedata.observeEvent

/**
 * Fragment used to show one or more of the history tabs in its own window.
 */
class HistoryScreenFragment : TalnolorFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.haf_view_quick_input_panel, container, false)

        val requestViewModel: RequestViewModel by viewModels()
        // Observers are bound to the view lifecycle, so they stop with the view and are added
        // again when the view is recreated.
        requestViewModel.viewChangeEvent.observeEvent(
            viewLifecycleOwner
        ) { changeView(it) }
        // This event and the next both call an openFromQuickInput overload chosen by the event's
        // item type; the two overloads erase to the same JVM signature, hence the JvmName on one
        // of them.
        requestViewModel.connectionEvent.observeEvent(
            viewLifecycleOwner
        ) { openFromQuickInput(it) }
        requestViewModel.quickInputEvent.observeEvent(
            viewLifecycleOwner
        ) { openFromQuickInput(it) }
        val takeMeThereActionHandler = TakeMeThereActionHandler(
            requireContext(),
            parentFragmentManager,
            findNavController(),
            viewLifecycleOwner
        )
        requestViewModel.takeMeThereEvent.observeEvent(
            viewLifecycleOwner
        ) { takeMeThereActionHandler.startTakeMeThereFlow(it) }

        val tabs = HistoryTabs(this)

        val args = arguments

        // Tabs named in the TABS argument take priority; with no arguments or no such key, the
        // list comes from the STANDALONE_HISTORY_TABS setting.
        val tabList = args?.getStringArray(TABS)
            ?: AppSettings.instance.getStringList("STANDALONE_HISTORY_TABS", "")
        val tmtAllowed = args?.getBoolean(TMT_ALLOWED, false) ?: false

        val viewBuilders = mutableListOf<TalnolorViewTag>()
        for (tab in tabList) {
            // Tabs appear in list order and unknown names add nothing; only the connection tab
            // receives the take-me-there flag.
            when (tab) {
                "LOCATION" -> HistoryTabs.addLocationHistoryTab(viewBuilders, false)
                "CONNECTION" -> HistoryTabs.addConnectionHistoryTab(viewBuilders, tmtAllowed)
                "STORED_CONNECTION" -> HistoryTabs.addStoredConnectionsTab(viewBuilders)
            }
        }

        tabs.attach(view, R.id.tabhost_history, viewBuilders, false)

        return view
    }

    /** A place picked in one of the tabs: the trip planner opens with it as the start. */
    private fun changeView(item: HistoryItem<SmartLocation>) {
        val builder = ConfigurableScreen.Builder()
        builder.request = ConnectionRequest2(item.data.location)
        builder.show(findNavController())
    }

    /** A past request picked in one of the tabs is searched again. */
    @JvmName("openRequestFromQuickInput")
    private fun openFromQuickInput(item: HistoryItem<TalnolorRequestParams>) =
        HistoryNavigator.open(findNavController(), item)

    /** A saved trip picked in one of the tabs opens in the connection details. */
    private fun openFromQuickInput(item: HistoryItem<Connection>) =
        ConnectionHistoryNavigator.showConnection(requireActivity(), findNavController(), item)

    companion object {
        const val TABS = "de.talnolor.ui.history.screen.TABS"
        const val TMT_ALLOWED = "de.talnolor.ui.history.screen.TMT_ALLOWED"
    }
}
