package talnolor

import androidx.lifecycle.Observer
import de.talnolor.data.rss.RssRepository
import de.talnolor.data.rss.RssUpdateResult

/**
 * After the news refresh of the start has finished, shows the next unread item of a channel that
 * is shown on its own (see RssSyncTask.NewsItemObserver).
 */
class RssEventAction(private val repository: RssRepository, private val task: RssSyncTask) : Observer<RssUpdateResult> {
    override fun onChanged(value: RssUpdateResult) {
        if (value is RssUpdateResult.RssUpdateFinished) {
            val unreadItem = repository.rssDao.observeNextUnreadItem()
            unreadItem.observe(task.activity, RssSyncTask.NewsItemObserver(unreadItem, task))
        }
    }
}
