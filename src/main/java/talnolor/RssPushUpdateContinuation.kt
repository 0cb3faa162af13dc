/*
 * For every feed whose channel pushId matches, asks the push store whether to accept the push and
 * reloads that channel if it does. It then clears the loading flag whether or not the reload
 * failed.
 */
package talnolor

import androidx.lifecycle.viewModelScope
import de.talnolor.data.rss.RssRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

fun PushSubscriptionListViewModel.updateRssDataByPush(pushId: String) {
    viewModelScope.launch {
        for (item in rssFeeds.value!!) {
            if (pushId == item.channel.pushId) {
                try {
                    // Reload the channel only when the push is accepted for it
                    if (RssRepository.instance.pushStore.handlePush(pushId)) {
                        RssRepository.instance.updateChannel(getApplication(), item.channel)
                    }
                    setLoading(false)
                } catch (e: Exception) {
                    // Rethrown so that cancelling viewModelScope stops the coroutine instead of
                    // being logged as an ordinary failure.
                    if (e is CancellationException) throw e
                    e.printStackTrace()
                    setLoading(false)
                }
            }
        }
    }
}
