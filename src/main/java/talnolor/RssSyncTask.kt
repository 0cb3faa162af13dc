/*
 * Startup task that connects RSS news to an activity. On the main thread it subscribes to
 * repository events under the "AutoDisplayRss" key with a filter and an action, then launches a
 * refresh in the activity's lifecycle scope. NewsItemObserver takes a single item from its
 * LiveData, detaches first, and shows the item in a dialog with an OK button.
 */
package talnolor

import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.data.rss.RssItem
import de.talnolor.data.rss.RssRepository
import de.talnolor.utils.livedata.observeEventUntil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RssSyncTask(activity: BaseActivity) : StartupTask(activity) {

    public override suspend fun run() {
        val rssRepository = RssRepository.instance
        // The subscription is made on the main thread and completes before the refresh is launched
        // below.
        withContext(Dispatchers.Main) {
            rssRepository.events.observeEventUntil(
                activity,
                "AutoDisplayRss",
                RssEventFilter(),
                RssEventAction(rssRepository, this@RssSyncTask)
            )
        }
        // Runs in lifecycleScope, so it is cancelled when the activity is destroyed; run returns
        // without waiting for the refresh.
        activity.lifecycleScope.launch {
            rssRepository.refresh(activity)
        }
    }

    // Shows the next emitted news item in a non-cancelable dialog, then stops observing
    class NewsItemObserver(
        private val liveData: LiveData<RssItem>,
        private val task: RssSyncTask
    ) : Observer<Any?> {
        override fun onChanged(o: Any?) {
            val item = o as RssItem?
            liveData.removeObserver(this)
            if (item != null) {
                val activity = task.activity
                // No dialog is built for an activity that is already finishing.
                if (!activity.isFinishing) {
                    val builder = AlertDialog.Builder(activity)
                    val view = LayoutInflater.from(activity).inflate(R.layout.haf_screen_news_item, null, false)
                    NewsItemBinder.bind(view, item)
                    builder.setView(view)
                    builder.setPositiveButton(R.string.haf_ok, NewsItemClickListener(item))
                    // Back presses and taps outside do not dismiss the dialog, so only the OK
                    // button closes it.
                    builder.setCancelable(false)
                    builder.create().show()
                }
            }
        }
    }
}
