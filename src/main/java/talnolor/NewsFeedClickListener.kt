package talnolor

import android.os.Bundle
import android.view.View

/**
 * Opens the feed of the channel that a row of the news overview shows.
 */
class NewsFeedClickListener(private val holder: NewsFeedAdapter.ViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        val channel = holder.newsFeedView.channel ?: return
        val screen = NewsFeedScreen()
        screen.arguments = Bundle().apply { putString("NewsFeedScreen.EXTRA_CHANNEL_ID", channel.id) }
        holder.navigation.show(screen, 7)
    }
}
