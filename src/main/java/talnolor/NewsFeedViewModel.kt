package talnolor

import android.content.Context
import de.talnolor.data.rss.RssChannel
import de.talnolor.data.rss.RssRepository

internal class NewsFeedViewModel : CloseableViewModel() {

    // mapped from the repository's events
    private val lazyChannels = LiveDataMapper.map(RssRepository.instance.events, RssChannelMapper())

    // flow of the RSS DAO as live data
    val channelLiveData = FlowLiveData.asLiveData(RssRepository.instance.rssDao.observeAll(), 0L, 3)

    // mapped from lazyChannels
    val noResultItem = LiveDataMapper.map(lazyChannels, NoResultsChecker(this))

    // holds an RssChannel, initially null
    val mutableChannels = MutableLiveData<RssChannel?>(null)

    fun load(context: Context) {
        // Refresh runs in viewModelScope, so clearing the view model cancels it; the results
        // arrive through the repository's events and DAO flow.
        viewModelScope.launch {
            RssRepository.instance.refresh(context)
        }
    }
}
