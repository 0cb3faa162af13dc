/*
 * Routes a click by the data code. Code 0 passes it to the loyalty campaign subscribe handler; any
 * other code treats context as a NewsFeedView and callback as an RssChannel, and passes that
 * channel to the view's show-channels callback.
 */
package talnolor

import android.view.View
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo
import com.siemens.sdk.flow.loyalty.presentation.campaigns.details.LoyaltyCampaignDetailsFragment
import de.talnolor.data.rss.RssChannel
import de.talnolor.ui.news.view.NewsFeedView

public class ClickHandler6(public val `data`: Int, public val context: Any?, public val callback: Any?) :
        View.OnClickListener {
  override fun onClick(view: View?) {
    var currentTarget = view
    when (`data`) {
      0 -> LoyaltyCampaignDetailsFragment.onSubscribeClick(context as LoyaltyCampaignInfo,
          callback as LoyaltyCampaignDetailsFragment, currentTarget)
      else -> {
        val newsFeedView = context as NewsFeedView
        // The choose-feeds button stays disabled while the callback runs and is re-enabled
        // afterwards, including when no callback is set.
        newsFeedView.chooseFeedsButton.setEnabled(false)
        if (newsFeedView.newsFeedShowChannels != null) {
          val currentChannels = newsFeedView.currentChannels
          newsFeedView.newsFeedShowChannels!!.invoke(callback as RssChannel, currentChannels)
        }
        newsFeedView.chooseFeedsButton.setEnabled(true)
      }
    }
  }
}
