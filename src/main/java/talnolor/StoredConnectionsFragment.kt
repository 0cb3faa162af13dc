/*
 * Shows saved trips in tabs. When the view is created, it sends request, offers and connection
 * events from a RequestViewModel to activity starts or to navigation. It then builds up to two
 * history-list tabs, one for future trips and one for past trips, and hands them to HistoryTabs.
 * Both tabs depend on the same ENABLE_STORED_CONNECTIONS setting, so either both appear or neither
 * does. The tab selected first is reported to Webbug, and then screenTracked is set.
 */
package talnolor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import de.talnolor.android.R
import de.talnolor.tracking.Webbug
import de.talnolor.utils.livedata.observeEvent
import java.util.ArrayList

class StoredConnectionsFragment : TalnolorFragment() {
    /**
     * Only the future and past trip tags are tracked; any other tag is ignored.
     */
    fun trackTab(tag : String) {
        when(tag) {
            "FUTURE_STORED_CONNECTION" -> Webbug.trackScreen(requireActivity(), "mytrips-active")
            "PAST_STORED_CONNECTION" -> Webbug.trackScreen(requireActivity(), "mytrips-ended")
        }
    }
    override fun onAttach(context : Context) {
        super.onAttach(context)
        setTitle(R.string.haf_nav_title_saved_connections)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View? {
        return inflater.inflate(R.layout.haf_view_quick_input_panel, container, false)
    }
    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabs = HistoryTabs(this)
        val views = ArrayList<TalnolorViewTag>()
        // The model is scoped to this fragment and created lazily on first access.
        val viewModel : RequestViewModel by viewModels()
        viewModel.requestEvent.observeEvent(viewLifecycleOwner) { startActivity(Intent(requireActivity(), RequestActivity::class.java)) }
        viewModel.offersEvent.observeEvent(viewLifecycleOwner) { startActivity(Intent(requireActivity(), OffersActivity::class.java)) }
        viewModel.connectionEvent.observeEvent(viewLifecycleOwner) { ConnectionHistoryNavigator.showConnection(requireActivity(), findNavController(), it) }
        if(AppSettings.instance.getBoolean("ENABLE_STORED_CONNECTIONS", false)) {
            val emptyText = de.talnolor.android.R.string.haf_no_future_trips
            val addText = de.talnolor.android.R.string.haf_add_future_trips
            views.add(TalnolorViewTag("FUTURE_STORED_CONNECTION", R.string.haf_history_title_future_trips, R.drawable.haf_ic_journey, HistoryListFragment.createHistoryConnections(HistoryDataSource.FUTURE_CONNECTION, false, emptyText, addText)))
        }
        if(AppSettings.instance.getBoolean("ENABLE_STORED_CONNECTIONS", false)) {
            val emptyText = de.talnolor.android.R.string.haf_no_past_trips
            // 0 is passed where the future tab passes an add-trips string.
            views.add(TalnolorViewTag("PAST_STORED_CONNECTION", R.string.haf_history_title_past_trips, R.drawable.haf_ic_journey, HistoryListFragment.createHistoryConnections(HistoryDataSource.PAST_CONNECTION, false, emptyText, 0)))
        }
        tabs.setup(view, R.id.tabhost_history, views, false)
        tabs.restoreSelection = false
        tabs.observeSelection(viewLifecycleOwner, TabSelectionHandler(this))
        // This tracks the tab selected right after setup; tracking is skipped when currentTag
        // returns null.
        val selectedTag = tabs.currentTag()
        if(selectedTag != null) trackTab(selectedTag)
        // screenTracked is set even when no tab was tracked.
        screenTracked = true
    }
}
