/*
 * Reacts to a journey group being selected in the connection overview. When the main group
 * changes, it removes the adapter's old LiveData observers and rebuilds the list as a second
 * header, then a header, then one item per child group. It then registers new loading-state and
 * metrics observers. On every call it then updates each child item's expanded flag, may show the
 * group label, passes the main id to the tracking service and asks the screen to refresh.
 */
package talnolor

import android.widget.TextView
import androidx.lifecycle.Observer
import de.talnolor.utils.ViewUtils

internal class GroupSelectionHandler(val owner: ConnectionListAdapter, val titleView: TextView, val callback: ConnectionOverviewScreen) : Function1<JourneyGroup?, Unit> {
    /**
     * One shared observer for the three subscription and message LiveData sources; any change
     * redraws the whole adapter.
     */
    private val refreshObserver = Observer<Any?> { owner.notifyDataSetChanged() }
    override fun invoke(group: JourneyGroup?) {
        if (group == null) {
            return
        }

        // The list is rebuilt only when the main id changes; picking the same group again keeps
        // the list and observers and runs only the steps after this block.
        if (owner.headerItem?.groupId != group.mainId) {
            val items = owner.items
            val mainId = group.mainId

            val journeys = group.children

            val loadWatcherList = owner.messageCache
            with (owner.viewModel) {
                // Old watchers are removed before the list is cleared, so stale groups stop
                // updating the rebuilt list.
                for (observer in loadWatcherList)         groupLoadingState(observer.key).removeObserver(observer.value)
                loadWatcherList.clear()
                // Read before headerItem is replaced further down, so the metrics observer is
                // removed from the previous group's source.
                val headerGroupId = owner.headerItem?.groupId
                val observer = owner.pendingItem
                if (headerGroupId != null && observer != null) {
                    groupMetrics(headerGroupId).removeObserver(observer)
                }
            }

            items.clear()

            val headerItem = ConnectionListAdapter.HeaderItem(1, mainId)

            headerItem.setExpanded(true)

            // The second header is a child of the main header and comes first in items, ahead of
            // the header itself.
            val secHeaderItem = ConnectionListAdapter.HeaderItem(1, mainId)

            headerItem.addChild(secHeaderItem)
            items.add(secHeaderItem)
            owner.secondHeaderItem = secHeaderItem

            items.add(headerItem)
            for (child in journeys) {
                val journeyItem = ConnectionListAdapter.GroupItem(child)
                items.add(journeyItem)
                headerItem.addChild(journeyItem)
            }

            // The footer is linked under the header and kept on owner, but it is never added to
            // items.
            val footerItem= ConnectionListAdapter.FooterItem(13, mainId)

            headerItem.addChild(footerItem)
            owner.footerItem = footerItem

            owner.updateHeader(headerItem)

            val viewModel = owner.viewModel

            viewModel.hasSubscription.observe(owner.lifecycleOwner, refreshObserver)

            viewModel.showSubscription.observe(owner.lifecycleOwner, refreshObserver)

            viewModel.combinedMessages.observe(owner.lifecycleOwner, refreshObserver)

            owner.headerItem = headerItem

            // Each updater is stored under its id in messageCache, so the next group switch can
            // unregister it.
            viewModel.groupLoadingState(mainId).observe(owner.lifecycleOwner, ConnectionListUpdater(owner, mainId).apply { loadWatcherList.put(mainId, this) })
            for (journey in journeys) {
                val id = journey.identifier
                viewModel.groupLoadingState(id).observe(owner.lifecycleOwner, ConnectionListUpdater(owner, id).apply { loadWatcherList.put(id, this) })
            }

            viewModel.groupMetrics(mainId).observe(owner.lifecycleOwner,
                ChangeDispatcher(owner).apply { owner.pendingItem = this })
        }
        val items = owner.items
        for (journey in group.children) {
            // Items are matched by groupId; a child group without a matching item is skipped.
            items.firstOrNull { it.groupId == journey.identifier }?.setExpanded(journey.enabled)
        }

        if (AppSettings.instance.getBoolean("OVERVIEW_SHOW_SELECTED_GROUP_NAME", false)) {
            ViewUtils.setTextAndVisibility(titleView, group.label)
        }

        // Set on every call, even when the group did not change.
        TrmServiceHolder.service?.setTempParam("haf_con_cluster", group.mainId)
        TrmServiceHolder.tempParamApplied = true

        callback.refresh()
    }
}
