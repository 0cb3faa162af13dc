package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.data.rss.RssRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The news overview: one row per channel of the channel list with its count of unread items; a
 * row opens the channel's feed (NewsFeedScreen). The feeds are refreshed when the screen opens.
 * A row's alarm button (RssChannelSelectAction) selects its channel and asks for the notification
 * permission; once it is granted the channel is subscribed, or unsubscribed when it has a push id.
 */
class NewsScreen : TalnolorFragment() {

    val viewModel by viewModels<NewsFeedViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setTitle(R.string.haf_nav_title_news)
        val root = inflater.inflate(R.layout.haf_screen_news_feed_list, container, false)
        val adapter = NewsFeedAdapter(FragmentNavigator.from(this), RssChannelSelectAction(viewModel, this))
        root.findViewById<RecyclerView>(R.id.news_channel_list).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // a newer channel list replaces an update still reading the older one's unread counts
        var update: Job? = null
        viewModel.channelLiveData.observe(viewLifecycleOwner) { channels ->
            update?.cancel()
            update = viewLifecycleOwner.lifecycleScope.launch {
                adapter.submitList(channels.map { channel ->
                    val unread = RssRepository.instance.rssDao.getChannelWithItems(channel.id)?.countUnvisited() ?: 0
                    NewsFeedItem(channel, unread)
                })
            }
        }
        viewModel.load(requireContext())
        return root
    }

    override fun onPermissionsResult(result: Map<String, Boolean>) = subscribeSelectedChannel(viewModel, result)
}
