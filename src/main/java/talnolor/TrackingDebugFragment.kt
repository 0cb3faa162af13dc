/*
 * Builds a debug screen shown as a tree in a RecyclerView: the tracking-logging preference, the
 * configured trackers and a live events group. `onCreateView` assembles the tree and starts a
 * coroutine on the IO dispatcher that refreshes the events group every second. `onDestroyView`
 * cancels that coroutine, so the loop lives only as long as the view.
 */
package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TrackingDebugFragment : androidx.fragment.app.Fragment() {
    /**
     * Holds the refresh loop of the current view and is null before the first view and after it is
     * destroyed.
     */
    private var refreshJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.haf_tab_tracking, container, false)
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.list_tracking)

        val adapter = DebugInfoAdapter()
        val root = AbstractTreeAdapter.TreeNode()
        val context = requireContext()
        root.addChild(
            PreferenceItem(
                getString(R.string.haf_debug_tracking_enabled),
                PreferenceWriter(context, "tracking_logging_enable"),
                ResourceLookup("tracking_logging_enable")
            )
        )
        val group = TrackerGroup(getString(R.string.haf_debug_tracking_adapters))
        val trackerNames = rootView.resources.getStringArray(R.array.haf_configured_trackers)
        val piwikUrls = rootView.resources.getStringArray(R.array.haf_piwik_urls)
        // Each piwik tracker takes the next entry of the piwik URL list
        var piwikIndex = 0
        for (tracker in trackerNames) {
            if (tracker == "piwik") {
                // The URL array needs one entry per piwik tracker, in order; e.g. trackers [piwik,
                // x, piwik] read URLs 0 and 1.
                val prefName = piwikUrls[piwikIndex]
                group.addChild(
                    KeyValueNode(
                        tracker,
                        prefName
                    )
                )
                piwikIndex++
            } else {
                // Any tracker other than piwik appears as a plain text node.
                group.addChild(TextWrapper(tracker))
            }
        }
        root.addChild(group)
        val eventsGroup = TrackerGroup(getString(R.string.haf_debug_tracking_events))
        // The refresh loop runs until the view is destroyed.
        refreshJob?.cancel()
        // Because the delay comes before each update, the first refresh happens one second after
        // launch.
        refreshJob = CoroutineScope(Dispatchers.IO).launch {
            while (true) {
                kotlinx.coroutines.delay(1000) // 1 second
                TrackingEventsSuspendLambda(this@TrackingDebugFragment, eventsGroup).invoke(this)
            }
        }
        root.addChild(eventsGroup)
        adapter.setRoot(root)
        recyclerView.setAdapter(adapter)
        return rootView
    }

    override fun onDestroyView() {
        // Clearing the reference leaves no job behind for the next `onCreateView` to cancel.
        refreshJob?.cancel()
        refreshJob = null
        super.onDestroyView()
    }
}
