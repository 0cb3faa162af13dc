/*
 * Shows one RSS channel's items in a list under a header, picking the channel from the fragment
 * arguments by either a channel id or a push subscription id. onCreateView builds the views, wires
 * three refresh sources (refresh handler, an optional menu action and the swipe gesture) to
 * refreshChannel, then collects the channel flow from loadChannel while the view is started. Each
 * emission stores the channel in the channel field, which refreshChannel reads, and updates title,
 * tracking, adapter and header. Push subscription runs from the header's push button and again
 * from onPermissionsResult once notification permission is granted.
 */
package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R
import de.talnolor.app.menu.actions.RefreshMenuAction
import de.talnolor.data.rss.RssChannel
import de.talnolor.data.rss.RssChannelWithItems
import de.talnolor.data.rss.RssRepository
import de.talnolor.tracking.Webbug
import de.talnolor.ui.news.view.NewsFeedView
import de.talnolor.utils.PermissionUtils
import de.talnolor.utils.UiUtils
import de.talnolor.utils.livedata.BindingUtils
import de.talnolor.utils.material.SwipeRefreshLayoutUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewsFeedScreen : TalnolorFragment() {

    /**
     * Set on each non-null emission of the collected flow and read by refreshChannel.
     */
    var channel: RssChannelWithItems? = null
    var adapter: NewsItemAdapter? = null
    var feedHeader: NewsFeedView? = null
    var listView: RecyclerView? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    var loadingIndicator: View? = null
    var emptyView: View? = null
    var rootView: View? = null

    val viewModel by viewModels<NewsFeedViewModel>()

    /**
     * On grant, subscribes the channel held in viewModel.channels, passing whether its pushId is
     * empty, and toasts any non-null result; without permission it shows a snackbar on the view
     * instead.
     */
    override fun onPermissionsResult(result: Map<String, Boolean>) {
        if (PermissionUtils.hasNotificationPermission(result)) {
            val channel = viewModel.channels.value
            channel?.let {
                lifecycleScope.launch {
                    val hadPushId = viewModel.subscribe(
                        channel.pushId.isEmpty(),
                        channel,
                        requireContext()
                    )
                    // context is read with ?. after the suspending call, so the toast is skipped
                    // if the fragment has no context by then.
                    hadPushId?.let {
                        context?.let { context ->
                            UiUtils.showToast(
                                context,
                                hadPushId
                            )
                        }
                    }
                }
            }
        } else {
            PushFlagUi.showPermissionSnackbar(view)
        }
    }

    /**
     * Returns the flow for the channel named in the arguments, or null when arguments are missing,
     * neither id is present, or the push id maps to no channel; a channel id wins over a push id.
     */
    private suspend fun loadChannel(viewModel: NewsFeedViewModel): Flow<RssChannelWithItems?>? {
        val args = arguments ?: return null
        val pushId = args.getString("NewsFeedScreen.EXTRA_SUBSCRIPTION_ID")
        val channelId = args.getString("NewsFeedScreen.EXTRA_CHANNEL_ID")

        if (channelId != null) {
            return viewModel.getChannelCategory(channelId)
        } else if (pushId != null) {
            // The view model is loaded before the lookup, and the database query runs on
            // Dispatchers.IO to keep it off the main thread.
            viewModel.load(requireContext())
            val channelId = withContext(Dispatchers.IO) { RssRepository.instance.rssDao.getChannelIdByPushId(pushId) }

            if (channelId != null) {
                // Writing the resolved id back into the arguments makes a later call take the
                // channel id branch and skip the lookup.
                args.putString("NewsFeedScreen.EXTRA_CHANNEL_ID", channelId)

                return viewModel.getChannelCategory(channelId)
            }
            return null
        }
        return null
    }

    /**
     * Loads the channel's feed again. Does nothing until a channel has been collected.
     */
    private suspend fun refreshChannel() {
        // Updates the feed, then records its last access, then runs the database cleanup, all in
        // the caller's coroutine.
        channel?.let { channel: RssChannelWithItems ->

            RssRepository.instance.updateChannel(requireActivity().application, channel.channel)
            RssRepository.instance.updateLastAccess(channel.channel)
            DatabaseCleanup.performCleanUp()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Refresh handler and menu action both launch refreshChannel in a coroutine because it
        // suspends.
        setRefreshHandler {
            lifecycleScope.launch { refreshChannel() }
        }
        defaultMenuActionsEnabled = true


        // The refresh menu action is added only when the main config enables the news pager.
        if (FeatureFlags.mainConfig.showNewsPager()) {
            addMenuAction(
                RefreshMenuAction(0) {
                    lifecycle
                        .coroutineScope
                        .launch { refreshChannel() }
                }
            )
        }

        val root = inflater.inflate(R.layout.haf_screen_news_feed, container, false)
        feedHeader = root.findViewById(R.id.news_feed_header)
        feedHeader?.pushTrackingKey = "newsfeed-details-push-pressed"
        // Subscribes the channel currently in viewModel.channels, the same way the permission
        // result does; a null value does nothing.
        feedHeader?.pushClickListener = { _, _ ->
            viewModel.channels.value?.let { channel ->
                lifecycleScope
                    .launch {
                        val hadPushId = viewModel.subscribe(
                            channel.pushId.isEmpty(),
                            channel,
                            requireContext()
                        )
                        hadPushId?.let({
                            context?.let { context -> UiUtils.showToast(context, it) }
                        })
                    }
            }
        }
        loadingIndicator = root.findViewById(R.id.news_loading_indicator)
        emptyView = root.findViewById(R.id.new_empty_view)
        val newsListView: RecyclerView = root.findViewById(R.id.news_list_view)

        newsListView.addItemDecoration(
            DividerItemDecoration(
                R.drawable.haf_divider,
                newsListView.context
            )
        )
        listView = newsListView

        val refreshLayout: SwipeRefreshLayout = root.findViewById(R.id.swipe_refresh_news_items)
        // The finally block stops the spinner whether refreshChannel completes or throws.
        refreshLayout.setOnRefreshListener {
            lifecycleScope.launch {
                try {
                    refreshChannel()
                } finally {
                    refreshLayout.isRefreshing = false
                }
            }
        }
        SwipeRefreshLayoutUtils.setSwipeRefreshColors(refreshLayout)
        // Swipe refresh stays disabled unless the main config turns it on; the listener is
        // attached either way.
        refreshLayout.isEnabled = FeatureFlags.mainConfig.useSwipeRefresh()
        swipeRefreshLayout = refreshLayout
        rootView = root
        // The loading indicator follows lazyChannels and the empty view follows derivedState, both
        // scoped to the view lifecycle.
        loadingIndicator?.let {
            BindingUtils.bindVisibleOrGone(it, viewLifecycleOwner, viewModel.lazyChannels)
        }
        emptyView?.let {
            BindingUtils.bindVisibleOrGone(it, viewLifecycleOwner, viewModel.derivedState)
        }
        // A null flow from loadChannel means no channel could be resolved, so the screen navigates
        // back; otherwise the flow is collected each time the view reaches STARTED and cancelled
        // when it drops below.
        viewLifecycleOwner.lifecycleScope.launch {
            loadChannel(viewModel)?.apply {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    collect { channel: RssChannelWithItems? ->
                        channel?.let {
                            this@NewsFeedScreen.channel = channel
                            // the header's alarm button and the permission result subscribe the channel shown
                            viewModel.selectedChannel.value = channel.channel
                            Webbug.trackScreen(
                                requireActivity(),
                                "newsfeed-details", Webbug.ParamPair("feed", channel.channel.id)
                            )
                            setTitle(channel.channel.name)

                            // Built once, using the icon of the first channel emitted; later
                            // emissions reuse it.
                            if (adapter == null) {
                                adapter = NewsItemAdapter(
                                    channel.channel.getIconDrawable(
                                        requireContext(),
                                        R.drawable.haf_ic_rss
                                    ),
                                    NotificationActionHandler(0, this@NewsFeedScreen)
                                )
                            }

                            listView?.let {
                                // The adapter is attached only to a list that has none, so
                                // repeated emissions don't reset it.
                                if (it.adapter == null) {
                                    it.adapter = adapter
                                }
                            }

                            // Each emission submits a new mutable copy of its items, and the
                            // header's unvisited count is recomputed from the same channel.
                            adapter?.submitList(channel.items.toMutableList())
                            val unvisited = channel.countUnvisited()
                            feedHeader?.setChannel(channel.channel, unvisited)
                        }
                    }
                }
            } ?: dispatchOnBackPressed()
        }

        // rootView was assigned from root just above, so the assertion holds.
        return rootView!!
    }
}
