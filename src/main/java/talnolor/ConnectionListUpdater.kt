/*
 * Rebuilds the child nodes of one connection list entry whenever a new load result arrives.
 * onChanged finds the node by connectionKey, updates the view model's selected and footer nodes,
 * then assembles a fresh child list in a fixed order: optional list and header nodes, an upper
 * scroll button, an error or empty-result message, a date node, item, spacer and detail nodes, and
 * finally a lower scroll button. The finished list replaces the node's children in one setChildren
 * call at the end.
 */
package talnolor

import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.utils.AppUtils
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.HafaslibUtils
import de.talnolor.utils.UiUtils
import talnolor.ConnectionListViewModel.ButtonNode
import talnolor.ConnectionListViewModel.ConnectionDetailNode
import talnolor.ConnectionListViewModel.ConnectionHeaderNode
import talnolor.ConnectionListViewModel.ConnectionItemNode
import talnolor.ConnectionListViewModel.DateNode
import talnolor.ConnectionListViewModel.ListNode
import talnolor.ConnectionListViewModel.MessageNode
import talnolor.ConnectionListViewModel.ResultNode
import talnolor.ConnectionListViewModel.SpacerNode

import java.util.ArrayList

class ConnectionListUpdater(val viewModel: ConnectionListViewModel, val connectionKey: String) :
    Observer2<LoadResult<ConnectionHolder>> {
    override fun onChanged(result: LoadResult<ConnectionHolder>) {
        val vm = viewModel
        val ck = connectionKey

        // A result for a key that is no longer in the list is ignored.
        val node = vm.nodes.find { it.key == ck } ?: return

        // true if this node is the currently selected one
        val isShowingDetails = node == vm.selectedNode

        // Header scrolling needs both the data flag and HYBRID overview mode; the selected node is
        // notified even when it is not this node.
        vm.selectedNode?.apply {
            isScrollable = (result.data?.isHeaderScrollable == true
                    && AppSettings.instance.overviewMode == MainConfig.OverviewMode.HYBRID)
            if (isShowingDetails) {
                item = result.data
            }
            vm.notifyNodeChanged(this)
        }

        // The footer becomes visible once data arrives and is never hidden here, so it stays
        // visible after a later result without data.
        vm.footerNode?.apply {
            if (isShowingDetails) {
                item = result.data
            }
            if (result.data != null) {
                visible = true
            }

            vm.notifyNodeChanged(this)
        }

        val children = ArrayList<NodePositionStore.TreeNode>()

        // List and header nodes are added only when this node is not the selected one.
        if (!isShowingDetails) {
            if (result.hasMore) {
                children.add(ListNode(4, ck))
            }

            val data = result.data
            if (data != null) {
                children.add(ConnectionHeaderNode(ck, data))
            }
        }

        var index = 0

        val showsScrollButtonsOnlyBelowList =
            AppSettings.instance.getBoolean("OVERVIEW_SCROLLBUTTONS_ONLY_BELOW_LIST", true)
        val shouldShowTopScroll =
            if (vm.hideScroll) false else result.data?.isScrollUpPossible ?: false
        val shouldShowBotScroll =
            if (vm.hideScroll) false else result.data?.isScrollDownPossible ?: false
        // With the below-list setting on, a possible upward scroll moves its button to the bottom,
        // so the top button is added only when that setting is off.
        val scrollButtonsAtBottom = showsScrollButtonsOnlyBelowList && shouldShowTopScroll

        if (!scrollButtonsAtBottom && shouldShowTopScroll) {
            children.add(
                ButtonNode(6, ck, !result.hasMore)
            )
        }

        // if connections are shown, an error is shown as a toast; otherwise it is added as a message node
        val appContext = vm.context

        val errorEvent = result.event
        val state = result.state
        val data = result.data
        val throwable = errorEvent?.peek()

        var errorMessage: CharSequence? = null

        // A message is formatted only when the event carries a throwable.
        if (errorEvent != null && throwable != null) {
            errorMessage = ErrorMessageFormatter.formatErrorForOutput(
                appContext,
                throwable
            )
        }

        if (errorMessage == null) {
            data.let {
                // Without an error, a completed load with no data or no connections still yields a
                // message: the empty-result description when getHciVersionCode is above 1.72, else
                // the fixed no-connection string; e.g. 1.80 takes the description, which may
                // itself be null.
                if (state == LoadResult.State.COMPLETE && (data == null || data.connections.isEmpty())) {
                    errorMessage = if (AppUtils.getHciVersionCode() > 1.72) {
                        vm.app.emptyResultInfo.value?.description
                    } else {
                        appContext.getString(R.string.haf_no_connection)
                    }
                }
            }
        }

        errorMessage?.also {
            // With connections present, the message becomes a toast only if the node is visible
            // and consume returns non-null, and no message node is added.
            if (data != null && data.connections.isNotEmpty()) {
                if (node.visible && errorEvent?.consume() != null) {
                    UiUtils.showToast(appContext, it)
                }
            } else {
                children.add(MessageNode(it, ck))
            }
        }

        result.data?.let {
            val rd = ResultData(it, state)
            (node as? ResultNode)?.let { n ->
                // the result is only updated if it differs from the current one,
                // so the change is only signalled when the entry really changed
                if (n.result == rd) null else n
            }?.also { n ->
                n.result = rd
                vm.notifyNodeChanged(n)
            }
            val requestParams = it.requestParams
            val time = requestParams?.dateTime ?: DateTimeUtils.nowAsSystemDateTime()
            // Missing request params count as false here.
            val isLocationEarlierOrLater = requestParams != null && !requestParams.earlierOrLaterJourneySearch

            // A DateNode is added when connections exist but none match the request time, or the
            // current time when there are no request params.
            val itemsAreBySetArrival = it.connections.isNotEmpty()
                    && !HafaslibUtils.hasConnectionsForDate(
                it,
                time.toDate(),
                !isLocationEarlierOrLater
            )

            if (itemsAreBySetArrival) {
                children.add(
                    DateNode(
                        ck,
                        time.toDate()
                    )
                )
            }

            var lastConnectionListNode: ConnectionItemNode? = null

            // True for TIME_ARRIVAL, or for TIME_AUTO when isLocationEarlierOrLater holds; the
            // same value goes to every item node.
            val treatMasterconLikeInchange = it.sortType == SortMode.TIME_ARRIVAL
                    || (it.sortType == SortMode.TIME_AUTO && isLocationEarlierOrLater)

            var isMasterconFirst = false
            it.connections.forEachIndexed { i, connection ->
                // a connection with the same key as the previous item gets a spacer instead of a new item
                if (lastConnectionListNode?.let { it1 ->
                        it1.keyOf(it1.connection) == it1.keyOf(connection)
                    } == true) {
                    children.add(SpacerNode(14))
                } else {
                    // index counts the connections under the current item node, and the previous
                    // item stores its count when a new one starts. E.g. keys A, A, B: A's item
                    // gets 2, a spacer stands for the second A, and B's item gets 1 after the
                    // loop.
                    lastConnectionListNode?.let { lc -> lc.index = index }
                    val currentNode =
                        ConnectionItemNode(ck, connection, treatMasterconLikeInchange)
                    children.add(currentNode)
                    lastConnectionListNode = currentNode
                    index = 0
                }
                index++

                // the MASTERCON flag of the first connection is only passed to the first two items
                if (i == 0) {
                    // E.g. ids MASTERCON-0, X, Y: detail nodes 0 and 1 get true, detail node 2
                    // gets false.
                    isMasterconFirst = connection.id == "MASTERCON-0"
                }
                if (i == 2) {
                    isMasterconFirst = false
                }
                val connectionHolder = it.requestParams
                // True when the request params are offline or carry a journey; null params give
                // false.
                val isFromTrip =
                    connectionHolder?.run { isOffline || journey != null } == true
                // Every connection gets a detail node, including those shown by a spacer.
                children.add(
                    ConnectionDetailNode(
                        ck, connection,
                        connectionHolder, isFromTrip,
                        isMasterconFirst, rd.priceFilter,
                        vm.selectedIndex
                    )
                )
            }

            lastConnectionListNode?.apply {
                this.index = index
            }
        }

        if (shouldShowBotScroll || scrollButtonsAtBottom) {
            val configuration =
                if (showsScrollButtonsOnlyBelowList && shouldShowTopScroll)
                    // 11 is used when the below-list setting moved the top button here, otherwise
                    // 10.
                    11
                else 10
            children.add(
                ButtonNode(configuration, ck, !result.hasMore)
            )
        }

        // Children are replaced in one call, only after the list is complete.
        node.setChildren(children)
    }

}
