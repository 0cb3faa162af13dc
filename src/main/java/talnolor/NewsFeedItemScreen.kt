/*
 * Shows one news feed item: the fragment reads an item id from its arguments, loads the matching
 * item from RssRepository in the view's lifecycle scope, marks it read and hands it to
 * NewsFeedItemViews to fill the layout.
 */
package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.data.rss.RssItem
import de.talnolor.data.rss.RssRepository
import de.talnolor.tracking.Webbug
import de.talnolor.utils.TalnolorTextUtils
import de.talnolor.utils.WebContentUtils
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class NewsFeedItemScreen : TalnolorFragment() {
	override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View {
		defaultMenuActionsEnabled = true
		return inflater.inflate(R.layout.haf_screen_news_item, container, false)
	}
	
	override fun onResume() {
		super.onResume()
		val activity = requireActivity()
		Webbug.trackScreen(activity, "newsfeed-item")
	}
	
	override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Without this argument the screen keeps the inflated layout unfilled.
		val itemId = arguments?.getString("NewsFeedItemScreen.EXTRA_ITEM_ID")
		if(itemId != null) {
			lifecycleScope.launch {
				val rssRepository = RssRepository.instance
				// first() takes only the current value of the item flow, so later changes to the
				// item do not rebind the views.
				val item = rssRepository.rssDao.getItemById(itemId).first()
				if(item != null) {
					rssRepository.markItemsRead(arrayOf(item))
					with(NewsFeedItemViews) { view.bindItem(item) }
				}
			}
		}
	}
	object NewsFeedItemViews {
		/**
		 * Each view lookup is null-safe, so a layout lacking one of these ids skips that part; the
		 * link row is hidden when the item has no link.
		 */
		fun View.bindItem(item : RssItem) {
			findViewById<TextView>(R.id.news_item_title)?.text = TalnolorTextUtils.fromHtml(item.title).toString()
			findViewById<TextView>(R.id.news_item_published)?.run { text = item.formatPublishDate(context) }
			findViewById<WebView>(R.id.news_item_description)?.run { loadData(item.getDescriptionAsHtml(context), "text/html; charset=UTF-8", null) }
			findViewById<ViewGroup>(R.id.news_item_link_container)?.visibility = if(item.link.isNotEmpty()) View.VISIBLE else View.GONE
			findViewById<TextView>(R.id.news_item_link)?.apply {
				val htmlLink = context.resources.getString(R.string.haf_news_link, item.link)
				WebContentUtils.setHtmlText(this, htmlLink, "newsfeed-item-link-pressed")
			}
		}
	}
}
