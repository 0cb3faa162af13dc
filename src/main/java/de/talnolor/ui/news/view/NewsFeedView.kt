/*
 * Displays one RSS channel as a card with a title, a description, a new-message badge, a push
 * alarm button and an icon. The layout is inflated once in init. The child views are obtained
 * lazily through their providers on first use, which in setChannel comes after inflation.
 * setChannel stores the channel and refreshes every child from it, so it can be called again when
 * the same view is rebound to another channel.
 */
package de.talnolor.ui.news.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import de.talnolor.android.R
import de.talnolor.data.rss.RssChannel
import de.talnolor.utils.TalnolorTextUtils
import de.talnolor.utils.ViewUtils

import talnolor.AlarmButtonProvider
import talnolor.AlarmClickListener
import talnolor.ChannelViewProvider
import talnolor.DescriptionViewProvider
import talnolor.ImageViewProvider
import talnolor.NewsBadgeProvider
import talnolor.TitleViewProvider

class NewsFeedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0, R.style.HaCon_Widget_NewsFeedView) {
    var channel: RssChannel? = null

    /**
     * Because this is lateinit, reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pushTrackingKey: String
    /**
     * An optional callback taking a channel and a string; null means no listener is set.
     */
    var pushClickListener: ((RssChannel, String) -> Unit)? = null

    private val channelView: View by lazy(ChannelViewProvider(this))
    private val titleView: TextView by lazy(TitleViewProvider(this))
    private val descriptionView: TextView by lazy(DescriptionViewProvider(this))
    private val newMessageBadge: View by lazy(NewsBadgeProvider(1, this))
    private val alarmButton: View by lazy(AlarmButtonProvider(this))
    private val imageView: ImageView by lazy(ImageViewProvider(this))

    init {
        LayoutInflater.from(context).inflate(R.layout.haf_view_news_feed, this)
    }

    fun setChannel(
        channel: RssChannel,
        newMessageCount: Int
    ) {
        this.channel = channel

        // Absent parts become empty strings so the format keeps its argument count; with
        // newMessageCount 0 and an empty pushId, only the name and description carry text.
        channelView.contentDescription = context.getString(
            R.string.haf_descr_news_channel_description,
            channel.name,
            channel.description ?: "",
            if (newMessageCount > 0) context.getString(R.string.haf_descr_push_new_messages_available) else "",
            if (channel.pushId.isNotEmpty()) context.getString(R.string.haf_descr_news_subscribed) else ""
        )

        ViewUtils.setText(titleView, TalnolorTextUtils.fromHtml(channel.name).toString())
        ViewUtils.setTextAndVisibility(descriptionView, TalnolorTextUtils.fromHtml(channel.description ?: "").toString())
        ViewUtils.setVisible(newMessageBadge, newMessageCount > 0)
        // Visibility follows subscribable, the selected state follows a non-empty pushId, and the
        // spoken label follows hasSubscribed; the click listener is replaced on every call.
        alarmButton.apply {
            ViewUtils.setVisible(this, channel.subscribable)
            isSelected = channel.pushId.isNotEmpty()
            contentDescription = context.getString(
                if (channel.hasSubscribed) R.string.haf_descr_news_channel_alarm_on else R.string.haf_descr_news_channel_alarm_off
            )
            setOnClickListener(AlarmClickListener(1, this@NewsFeedView, channel))
        }
        val icon = channel.icon
        // This chooses only the background: a defined but unloaded icon (data null, a URL set)
        // gets the missing-image color and a cleared drawable, and every other case gets the
        // normal color.
        if (icon != null && (icon.url != null || icon.externalUrl != null || icon.data != null)) {
            if (icon.data == null) {
                // image was not loaded yet
                imageView.setBackgroundResource(R.color.online_image_background_missing)
                imageView.setImageDrawable(null)
            } else {
                // image was already loaded
                imageView.setBackgroundResource(R.color.online_image_background)
            }
        } else {
            // no image is defined
            imageView.setBackgroundResource(R.color.online_image_background)
        }

        // This runs in every branch, so the drawable cleared above is replaced by what
        // getIconDrawable returns, with haf_menu_rss_inactive as the fallback resource.
        imageView.setImageDrawable(
            channel.getIconDrawable(context, R.drawable.haf_menu_rss_inactive)
        )
    }
}
