package talnolor

import android.content.DialogInterface
import android.view.View
import de.talnolor.data.rss.RssItem
import de.talnolor.data.rss.RssRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * A click on a news item: in a list it opens the item through the holder's handler; on the news
 * dialog of the start it marks the item read.
 */
class NewsItemClickListener(
    private val holder: NewsItemAdapter.NewsItemViewHolder?,
    private val item: RssItem
) : View.OnClickListener, DialogInterface.OnClickListener {

    constructor(item: RssItem) : this(null, item)

    override fun onClick(view: View) {
        holder?.onClickListener?.invoke(item)
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        GlobalScope.launch { RssRepository.instance.markItemsRead(arrayOf(item)) }
    }
}
