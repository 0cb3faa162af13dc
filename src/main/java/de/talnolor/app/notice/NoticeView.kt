/*
 * Shows a Notice inside a layout inflated into this frame: an icon, a title and an action text
 * parsed as HTML, an optional close button and outer margins. Construction inflates the layout
 * first, and the child lookups are lazy, so they resolve only after inflation. setNotice then
 * rebinds the same children each time it is called.
 */
package de.talnolor.app.notice

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams

import de.talnolor.style.R

import talnolor.Notice

/**
 * View zur Darstellung von [Notice]-Objekten.
 */
class NoticeView @JvmOverloads constructor(context: Context, iAttrs: AttributeSet? = null) : FrameLayout(context, iAttrs) {

    /**
     * Each lookup runs on first use, which must come after the inflation in init.
     */
    private val containerLayout by lazy { findViewById<ConstraintLayout>(R.id.notice_container_layout) }

    private val iconView by lazy { findViewById<ImageView>(R.id.notice_icon) }

    private val titleView by lazy { findViewById<TextView>(R.id.notice_title) }

    private val spacerView by lazy { findViewById<View>(R.id.notice_spacer) }

    private val messageView by lazy { findViewById<TextView>(R.id.notice_text) }

    private val closeButton by lazy { findViewById<ImageButton>(R.id.notice_close_button) }

    init {
        LayoutInflater.from(context).inflate(R.layout.haf_view_notice, this)
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setBackgroundColor(context.getColor(R.color.haf_bg_main))
    }

    fun setNotice(iNotice: Notice?) {
        // A null notice leaves every child as it was.
        iNotice?.let { n ->
            if (n.iconRes != 0) iconView.setImageResource(n.iconRes)
            // Literal text wins over the string resource; with no text and a resource id of 0, the
            // title is set to null.
            titleView.text = (n.noticeText ?: n.noticeRes.takeIf { it != 0 }?.let { context.getString(it) })
                ?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY) }
            messageView.text = (n.actionButtonText ?: n.actionButtonTextRes.takeIf { it != 0 }?.let { context.getString(it) })
                ?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY) }
            // Hiding the action keeps the spacer's space but removes the message from the layout.
            spacerView.visibility = if (n.showActionButton) View.VISIBLE else View.INVISIBLE
            messageView.visibility = if (n.showActionButton) View.VISIBLE else View.GONE
            messageView.setOnClickListener(n.onActionButtonClickListener)
            closeButton.setOnClickListener(n.onCloseButtonClickListener)
            closeButton.visibility = if (n.showCloseButton) View.VISIBLE else View.GONE

            // The dimension is truncated to whole pixels.
            val noticeMargin = context.resources.getDimension(R.dimen.haf_large).toInt()
            // Oberer Abstand nur für den ersten Eintrag
            val firstNoticeMargin = if (n.isFirstEntry) noticeMargin else 0
            containerLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> { setMargins(noticeMargin, firstNoticeMargin, noticeMargin, noticeMargin) }
        }
    }

}
