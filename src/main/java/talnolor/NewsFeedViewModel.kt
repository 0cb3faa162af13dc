package talnolor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import de.talnolor.data.rss.RssChannel
import de.talnolor.data.rss.RssChannelWithItems
import de.talnolor.data.rss.RssRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class NewsFeedViewModel : ViewModel() {

    // mapped from the repository's events: whether a refresh is running
    val lazyChannels: LiveData<Boolean> = RssRepository.instance.events.map(RssChannelMapper())

    // flow of the RSS DAO as live data
    val channelLiveData = RssRepository.instance.rssDao.observeAll().asLiveData()

    // mapped from lazyChannels
    val noResultItem = lazyChannels.map(NoResultsChecker(this))

    // holds an RssChannel, initially null
    val mutableChannels = MutableLiveData<RssChannel?>(null)

    // the screens read the selected channel and the empty state under these names
    val channels: MutableLiveData<RssChannel?> get() = mutableChannels
    val currentChannel: MutableLiveData<RssChannel?> get() = mutableChannels
    val selectedChannel: MutableLiveData<RssChannel?> get() = mutableChannels
    val derivedState: LiveData<Boolean> get() = noResultItem

    fun load(context: Context) {
        // Refresh runs in viewModelScope, so clearing the view model cancels it; the results
        // arrive through the repository's events and DAO flow.
        viewModelScope.launch {
            RssRepository.instance.refresh(context)
        }
    }

    /** The channel with its items, read again whenever the tables change. */
    fun getChannelCategory(channelId: String): Flow<RssChannelWithItems?> = flow {
        RssRepository.instance.rssDao.observeAll().collect {
            emit(RssRepository.instance.rssDao.getChannelWithItems(channelId))
        }
    }

    /** Subscribes to or unsubscribes from the channel's news; returns an error text or null. */
    suspend fun subscribe(subscribe: Boolean, channel: RssChannel, context: Context): String? =
        RssSubscribeCoroutine(subscribe, channel, context).invoke() as String?
}
